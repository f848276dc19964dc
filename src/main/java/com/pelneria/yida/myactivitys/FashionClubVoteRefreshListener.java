package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Reloads the vote list.
 */
class FashionClubVoteRefreshListener implements View.OnClickListener {
    final FashionClubVoteActivity activity;

    FashionClubVoteRefreshListener(FashionClubVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voteForPicture(0, "");
    }
}
