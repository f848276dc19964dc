/*
 * Handles the result of a RongIM connect attempt for ConversationListActivity. On success it
 * connects the user through RongUtils and then shows the conversation list. A rejected token
 * restarts the connect thread with "1", and any other error only shows a short toast.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.pelneria.yida.util.RongUtils;

import io.rong.imlib.RongIMClient;

class ConversationListConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationListActivity activity;

    ConversationListConnectCallback(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        activity.startConnectThread("1");
    }

    @Override
    public void onSuccess(String data) {
        onTokenLoaded(data);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
    }

    public void onTokenLoaded(String userId) {
        RongUtils.connectRongUser(activity, userId);
        activity.showConversationList();
    }
}
