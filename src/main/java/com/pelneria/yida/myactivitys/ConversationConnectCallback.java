package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.pelneria.yida.util.RongUtils;

import io.rong.imlib.RongIMClient;

/**
 * Connect callback of the chat screen: a rejected token fetches a new one with "1", success shows
 * the conversation.
 */
class ConversationConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationActivity activity;

    ConversationConnectCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        activity.requestToken("1");
    }

    @Override
    public void onSuccess(String data) {
        // The user is set up before loadConversation shows the conversation.
        RongUtils.connectRongUser(activity, data);
        activity.loadConversation(activity.conversationType, activity.targetId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        // An error only shows a toast; no retry is made.
        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
    }
}
