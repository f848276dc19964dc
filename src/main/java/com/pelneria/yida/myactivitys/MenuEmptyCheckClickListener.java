/*
 * Click handler that opens the member activity with request code 703, the discussion id and "1",
 * but only when the newFlag view shows text. An empty newFlag shows the toast "暂无申请人" instead.
 * Taps flagged by isRapidTap400 are dropped.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class MenuEmptyCheckClickListener implements View.OnClickListener {
    final FriendClubForMenuActivity activity;

    MenuEmptyCheckClickListener(FriendClubForMenuActivity friendclubformenuactivity) {
        activity = friendclubformenuactivity;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            String newTip = activity.newFlag.getText().toString();
            if (!TextUtils.isEmpty(newTip)) {
                IntentNavigator.startFriendClubForMemberActivity(activity, 703, activity.disId, "1");
            } else {
                activity.showToast("暂无申请人");
            }
        }
    }
}
