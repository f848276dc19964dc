package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Closes the screen when the close button is pressed.
 */
class FashClubSearchCloseListener implements View.OnClickListener {
    final FashClubSearchActivity activity;

    FashClubSearchCloseListener(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
