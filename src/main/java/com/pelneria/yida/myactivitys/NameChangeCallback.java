/*
 * Result callback for a RongIMClient operation started by FriendClubForENameActivity. Success sets
 * result 200 and closes the screen, while an error logs the error code's message and shows a
 * failure toast, leaving the screen open.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class NameChangeCallback extends RongIMClient.OperationCallback {
    final FriendClubForENameActivity activity;

    NameChangeCallback(FriendClubForENameActivity friendClubForENameActivity) {
        activity = friendClubForENameActivity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("msg", "ryerror" + errorCode.getMessage());
        activity.showToast("\u540d\u79f0\u4fee\u6539\u5931\u8d25");
    }

    @Override
    public void onSuccess() {
        activity.setResult(200);
        activity.finish();
    }
}
