package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Reloads the current pager page.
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
