/*
 * Click handler that reads the current text of the groupFlag view as the discussion name. It opens
 * the name-editing screen with request code 701, the disId and that name. Taps for which
 * isRapidTap400 returns true are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class MenuSendClickListener implements View.OnClickListener {
    final FriendClubForMenuActivity activity;

    MenuSendClickListener(FriendClubForMenuActivity friendclubformenuactivity) {
        activity = friendclubformenuactivity;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            String disName = activity.groupFlag.getText().toString();
            IntentNavigator.startFriendClubForENameActivity(activity, 701, activity.disId, disName);
        }
    }
}
