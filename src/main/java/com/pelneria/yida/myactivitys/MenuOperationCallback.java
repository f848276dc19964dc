/*
 * Rong operation callback for the menu activity: success hands result code 201 to
 * finishWithResult, while an error is only logged and the activity stays open.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class MenuOperationCallback extends RongIMClient.OperationCallback {
    final FriendClubForMenuActivity activity;

    MenuOperationCallback(FriendClubForMenuActivity friendclubformenuactivity) {
        activity = friendclubformenuactivity;
    }

    public void onError(RongIMClient.ErrorCode repZnErrorCode) {
        Log.e("msg", "ryerror" + repZnErrorCode.getMessage());
    }

    public void onSuccess() {
        activity.finishWithResult(201);
    }
}
