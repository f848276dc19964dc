/*
 * Click handler that closes ConversationListForDisActivity by calling finish on it, whatever view
 * was clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ConversationListForDisActivity activity;

    CloseClickListener(ConversationListForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
