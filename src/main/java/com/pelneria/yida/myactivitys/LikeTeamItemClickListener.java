/*
 * Turns a tap on a discussion row into a join request through applyToTeam on
 * FriendClubForLikeTeamActivity.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.adapters.DiscussionListAdapter;
import com.pelneria.yida.models.DiscussionInfoModel;
import com.pelneria.yida.util.ViewHelper;

class LikeTeamItemClickListener implements DiscussionListAdapter.OnItemClickListener {
    final FriendClubForLikeTeamActivity activity;

    LikeTeamItemClickListener(FriendClubForLikeTeamActivity friendClubForLikeTeamActivity) {
        activity = friendClubForLikeTeamActivity;
    }

    @Override
    public void onItemClick(View view, int position, DiscussionInfoModel discussionInfoModel, String str) {
        // Taps that ViewHelper.isRapidTap400 flags are dropped, keeping a double tap from sending
        // two requests.
        if (!ViewHelper.isRapidTap400()) {
            if (discussionInfoModel != null) {
                String discussionId = discussionInfoModel.getDiscussionId();
                // Rows lacking a discussion id are ignored; the view, position and extra string
                // argument are not used.
                if (!TextUtils.isEmpty(discussionId)) {
                    activity.applyToTeam(discussionId);
                }
            }
        }
    }
}
