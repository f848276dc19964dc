package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Back button of the title bar: closes the screen.
 */
class ConversationForDisCloseListener implements View.OnClickListener {
    final ConversationForDisActivity activity;

    ConversationForDisCloseListener(ConversationForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes; no result goes back to the caller.
        activity.finish();
    }
}
