package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Chat screen behaviour hooks. Each returns false, so RongIM keeps its own handling of portrait
 * and message taps.
 */
class ChatBehaviorHooks<A> implements RongIM.ConversationBehaviorListener {
    /**
     * No hook reads the activity; it ties each subclass to its screen.
     */
    final A activity;

    ChatBehaviorHooks(A activity) {
        this.activity = activity;
    }

    /**
     * Returning true would mark the tap as handled and stop RongIM's default action.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
