/*
 * Handles follow and avatar actions for the fans list of FriendClubForMeActivity. A follow tap is
 * matched against the activity's own fansData row at the same position. It then flips that row's
 * att_have from "0" to "1", rebinds fansAdapter and calls searchUsers with the user id. Avatar
 * taps open the user's box screen when both id and level are present.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.AttAndFansAdapter;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class ForMeFirstListAttentionListener implements AttAndFansAdapter.OnItemActionListener {
    final FriendClubForMeActivity activity;

    ForMeFirstListAttentionListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onFollowClick(int position, AttAndFansModel attAndFansModel) {
        // The position must fall inside fansData, so a callback for a row that is no longer there
        // is dropped.
        if (attAndFansModel != null && activity.fansData != null && position < activity.fansData.size()) {
            AttAndFansModel attAndFansModel2 = (AttAndFansModel) activity.fansData.get(position);
            if (attAndFansModel2 != null) {
                String user_id = attAndFansModel2.getUser_id();
                String user_id2 = attAndFansModel.getUser_id();
                // The adapter's model and the stored row must have the same non-empty user id, so
                // a tap is not applied to a different user if the list changed under it.
                if (ViewHelper.isEqualNonEmpty(user_id, user_id2)) {
                    // Only a row not yet followed is updated, so repeat taps make no second
                    // searchUsers call.
                    if (ViewHelper.isEqualNonEmpty(attAndFansModel2.getAtt_have(), "0")) {
                        attAndFansModel2.setAtt_have("1");
                        activity.fansAdapter.setData(activity.fansData);
                        activity.searchUsers(user_id2);
                    }
                }
            }
        }
    }

    @Override
    public void onAvatarClick(int position, AttAndFansModel attAndFansModel) {
        if (attAndFansModel != null) {
            String user_id = attAndFansModel.getUser_id();
            String level = attAndFansModel.getLevel();
            if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(level)) {
                IntentNavigator.startOtherBoxActivity(activity, user_id, level);
            }
        }
    }
}
