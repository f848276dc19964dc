package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.pelneria.yida.util.RongUtils;

import io.rong.imlib.RongIMClient;

/**
 * Connect callback of the chat screen: a rejected token fetches a new one with "1", success shows
 * the conversation.
 */
class ConversationForDisConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationForDisActivity activity;

    ConversationForDisConnectCallback(ConversationForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        activity.startConnectThread("1");
    }

    @Override
    public void onSuccess(String data) {
        // The user is set up before showConversation opens the conversation.
        RongUtils.connectRongUser(activity, data);
        activity.showConversation(activity.conversationType, activity.targetId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        // An error only shows a toast; no retry is made.
        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
    }
}
