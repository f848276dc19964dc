package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.AttAndFansAdapter;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

/**
 * Handles follow and avatar actions for the search-result list of FriendClubForMeActivity. A
 * follow tap is checked against the searchData row at the same position. When the user ids match
 * and the row is not yet followed, its att_have is set to "1", searchAdapter is rebound and
 * searchUsers is called with the id. Avatar taps open the user's box screen through
 * IntentNavigator.
 */
class ForMeSecondListAttentionListener implements AttAndFansAdapter.OnItemActionListener {
    final FriendClubForMeActivity activity;

    ForMeSecondListAttentionListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onFollowClick(int position, AttAndFansModel attAndFansModel) {
        // The position must be inside searchData, so taps on rows that no longer exist are
        // dropped.
        if (attAndFansModel != null && activity.searchData != null && position < activity.searchData.size()) {
            AttAndFansModel attAndFansModel2 = (AttAndFansModel) activity.searchData.get(position);
            if (attAndFansModel2 != null) {
                String user_id = attAndFansModel2.getUser_id();
                String user_id2 = attAndFansModel.getUser_id();
                // Both ids must be non-empty and equal, so the flag is not set on the wrong user
                // if results changed.
                if (ViewHelper.isEqualNonEmpty(user_id, user_id2)) {
                    // Only an att_have of "0" is changed, so tapping an already followed row calls
                    // nothing.
                    if (ViewHelper.isEqualNonEmpty(attAndFansModel2.getAtt_have(), "0")) {
                        attAndFansModel2.setAtt_have("1");
                        activity.searchAdapter.setData(activity.searchData);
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
