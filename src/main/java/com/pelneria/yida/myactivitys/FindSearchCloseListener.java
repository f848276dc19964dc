/*
 * Click handler that finishes FindSearchActivity; no search state is saved or cleared here.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Closes the search result screen.
 */
class FindSearchCloseListener implements View.OnClickListener {
    final FindSearchActivity activity;

    FindSearchCloseListener(FindSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
