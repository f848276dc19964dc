package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Back button of the title bar: closes the screen.
 */
class ConversationListCloseListener implements View.OnClickListener {
    final ConversationListActivity activity;

    ConversationListCloseListener(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
