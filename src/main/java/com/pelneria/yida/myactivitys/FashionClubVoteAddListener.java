package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Reloads the vote list from the first page.
 */
class FashionClubVoteAddListener implements View.OnClickListener {
    final FashionClubVoteActivity activity;

    FashionClubVoteAddListener(FashionClubVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voteForPicture(0, "");
    }
}
