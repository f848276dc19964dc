/*
 * Click handler that calls voteForPicture(0, "") on FashionClubVoteActivity, the same call as the
 * add listener, so it targets index 0 regardless of the pager.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Dislike button: votes for the first picture.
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
