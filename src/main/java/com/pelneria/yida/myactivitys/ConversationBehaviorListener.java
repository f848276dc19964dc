/*
 * RongIM conversation-list behaviour hook bound to ConversationListForDisActivity that takes no
 * action of its own.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

class ConversationBehaviorListener implements RongIM.ConversationListBehaviorListener {
    final ConversationListForDisActivity activity;

    ConversationBehaviorListener(ConversationListForDisActivity activity) {
        this.activity = activity;
    }

    /**
     * Both the click and the long-click callbacks do nothing and return false, so this listener
     * claims neither event as handled.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        return false;
    }

}
