/*
 * Click handler that opens FriendClubForMeActivity through IntentNavigator with arguments 1 and
 * 501. Taps for which ViewHelper.isRapidTap400 returns true are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class InviteClickListener implements View.OnClickListener {
    final FriendClubForMemberActivity activity;

    InviteClickListener(FriendClubForMemberActivity friendclubformemberactivity) {
        activity = friendclubformemberactivity;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            IntentNavigator.startFriendClubForMeActivity(activity, 1, 501);
        }
    }
}
