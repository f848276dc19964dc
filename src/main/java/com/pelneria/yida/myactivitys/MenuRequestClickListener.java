/*
 * Click handler that opens the member activity through IntentNavigator with request code 702, the
 * menu's disId and "0". Taps for which ViewHelper.isRapidTap400 returns true are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class MenuRequestClickListener implements View.OnClickListener {
    final FriendClubForMenuActivity activity;

    MenuRequestClickListener(FriendClubForMenuActivity friendclubformenuactivity) {
        activity = friendclubformenuactivity;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            IntentNavigator.startFriendClubForMemberActivity(activity, 702, activity.disId, "0");
        }
    }
}
