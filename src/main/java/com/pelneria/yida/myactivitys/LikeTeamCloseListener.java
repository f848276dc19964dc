/*
 * Closes FriendClubForLikeTeamActivity on click with no result code set.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class LikeTeamCloseListener implements View.OnClickListener {
    final FriendClubForLikeTeamActivity activity;

    LikeTeamCloseListener(FriendClubForLikeTeamActivity friendClubForLikeTeamActivity) {
        activity = friendClubForLikeTeamActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
