/*
 * Click handler on ConversationListForDisActivity that calls
 * IntentNavigator.startFriendClubForMeActivity with the arguments 1 and 670, whatever view was
 * clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;

class StartActivityClickListener implements View.OnClickListener {
    final ConversationListForDisActivity activity;

    StartActivityClickListener(ConversationListForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startFriendClubForMeActivity(activity, 1, 670);
    }
}
