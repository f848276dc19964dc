/*
 * Click handler on ConversationListForDisActivity that calls
 * IntentNavigator.startFriendClubForLikeTeamActivity with 0.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class NetworkCheckClickListener implements View.OnClickListener {
    final ConversationListForDisActivity activity;

    NetworkCheckClickListener(ConversationListForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that isRapidTap400 judges as rapid are ignored, so a quick double tap starts it
        // once.
        boolean isFast = ViewHelper.isRapidTap400();
        if (!isFast) {
            IntentNavigator.startFriendClubForLikeTeamActivity(activity, 0);
        }
    }
}
