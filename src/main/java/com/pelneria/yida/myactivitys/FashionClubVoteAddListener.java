/*
 * Click handler that calls voteForPicture(0, "") on FashionClubVoteActivity, so it targets index 0
 * whatever page is shown.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Like button: votes for the first picture.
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
