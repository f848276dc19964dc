/*
 * Click handler that finishes FashClubTagActivity. Unlike a tag click, it never calls
 * returnSelected.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Closes the tag picker screen.
 */
class FashClubTagCloseListener implements View.OnClickListener {
    final FashClubTagActivity activity;

    FashClubTagCloseListener(FashClubTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
