/*
 * Item-action handler for the AttAndFansAdapter2 list in FriendClubForMeActivity. Plain item
 * clicks do nothing, and the follow action opens the tapped user's box screen through
 * IntentNavigator rather than sending a request.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.IntentNavigator;

class ForMeAttentionListener implements AttAndFansAdapter2.OnItemActionListener {
    final FriendClubForMeActivity activity;

    ForMeAttentionListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onItemClick(int position, AttAndFansModel attAndFansModel) {
    }

    @Override
    public void onFollowClick(int position, AttAndFansModel attAndFansModel) {
        if (attAndFansModel != null) {
            String user_id = attAndFansModel.getUser_id();
            String level = attAndFansModel.getLevel();
            // Both user id and level are needed to open the screen; a row missing either is
            // ignored without any message.
            if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(level)) {
                IntentNavigator.startOtherBoxActivity(activity, user_id, level);
            }
        }
    }
}
