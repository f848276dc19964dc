/*
 * Opens the next screen from the friend club list. It compares the tapped model's name with three
 * fixed labels and calls the matching IntentNavigator start method with the activity.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.FriendListAdapter;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

/**
 * Opens the screen selected from the friend club category list.
 */
class FriendClubItemListener implements FriendListAdapter.OnFriendItemClickListener {
    final FriendClubActivity activity;

    FriendClubItemListener(FriendClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFriendItemClick(View view, int position, NewMyPageModel model, String value) {
        // A null model, or a name matching none of the labels, opens nothing. The view, position
        // and value arguments are not used.
        if (model != null) {
            String name = model.getName();
            if (ViewHelper.isEqualNonEmpty(name, "新的朋友")) {
                IntentNavigator.startFriendClubForNewActivity(activity);
            } else if (ViewHelper.isEqualNonEmpty(name, "我的好友")) {
                IntentNavigator.startFriendClubForMeNewActivity(activity, 0);
            } else if (ViewHelper.isEqualNonEmpty(name, "相似用户")) {
                IntentNavigator.startSimilarActivity(activity);
            }
        }
    }
}
