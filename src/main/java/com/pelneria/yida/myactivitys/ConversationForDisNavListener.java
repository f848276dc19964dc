package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;

/**
 * "菜单" in the title bar: opens the discussion menu for request 700, whose results 201 and 202
 * the activity handles in onActivityResult.
 */
class ConversationForDisNavListener implements View.OnClickListener {
    final ConversationForDisActivity activity;

    ConversationForDisNavListener(ConversationForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 700 must match the check in onActivityResult, or results 201 and 202 go
        // unhandled.
        IntentNavigator.startFriendClubForMenuActivity(activity, 700, activity.targetId);
    }
}
