/*
 * Click handler whose onClick does nothing; the activity it stores is not read in this class.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Ignores clicks.
 */
class FindSearchNoopClickListener implements View.OnClickListener {
    final FindSearchActivity activity;

    FindSearchNoopClickListener(FindSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
