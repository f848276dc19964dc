/*
 * Click handler for MainSelectedActivity that closes the activity whenever the bound view is
 * tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MainBackClickListener implements View.OnClickListener {
    final MainSelectedActivity activity;

    MainBackClickListener(MainSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
