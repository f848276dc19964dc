package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Vote button: votes for the picture shown in the pager.
 */
class FashionClubVotePagerListener implements View.OnClickListener {
    final FashionClubVoteActivity activity;

    FashionClubVotePagerListener(FashionClubVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int nowIndex = activity.pager.getCurrentItem();
        activity.voteForPicture(nowIndex, "");
    }
}
