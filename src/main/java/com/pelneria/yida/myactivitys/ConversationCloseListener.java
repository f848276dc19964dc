package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Back button of the title bar: closes the screen.
 */
class ConversationCloseListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConversationCloseListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes; no result is set for the caller.
        activity.finish();
    }
}
