/*
 * Dispatches taps on friend-list items by the item's display name. One fixed name opens
 * FriendClubForPhoneActivity and another calls openWeChat on the activity. A null model or any
 * other name does nothing.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.FriendListAdapter.OnFriendItemClickListener;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class NewItemClickListener implements OnFriendItemClickListener {

    final FriendClubForNewActivity activity;

    NewItemClickListener(FriendClubForNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFriendItemClick(View view, int position, NewMyPageModel model, String tag) {
        if(model != null) {
            String name = model.getName();
            // Only the name text decides the action; position and tag are not used.
            if(ViewHelper.isEqualNonEmpty(name, "通讯录好友")) {
                IntentNavigator.startFriendClubForPhoneActivity(activity);
            } else if(ViewHelper.isEqualNonEmpty(name, "邀请微信好友")) {
                activity.openWeChat();
            }

        }
    }
}
