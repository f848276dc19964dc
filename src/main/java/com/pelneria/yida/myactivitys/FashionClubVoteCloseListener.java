/*
 * Click handler that finishes FashionClubVoteActivity, keeping nothing but the activity reference.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Closes the vote gallery screen.
 */
class FashionClubVoteCloseListener implements View.OnClickListener {
    final FashionClubVoteActivity activity;

    FashionClubVoteCloseListener(FashionClubVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
