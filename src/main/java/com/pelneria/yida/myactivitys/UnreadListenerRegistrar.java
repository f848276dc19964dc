/*
 * Registers the activity's unreadCountListener with RongIM for the given conversation types. The
 * field is read when run is called, so the activity must have created the listener by then.
 */
package com.pelneria.yida.myactivitys;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Registers the unread message count listener for RongCloud IM.
 */
class UnreadListenerRegistrar implements Runnable {

    private final Conversation.ConversationType[] types;
    final NewHomeActivity activity;

    UnreadListenerRegistrar(NewHomeActivity activity, Conversation.ConversationType[] types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public void run() {
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
                activity.unreadCountListener, types);
    }
}
