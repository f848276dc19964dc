/*
 * Rong operation callback for adding one member. Success refetches the discussion under "增加成员一名",
 * for which DiscussionInfoCallback2 calls processRequest without reloading the list.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class AddSingleMemberCallback extends RongIMClient.OperationCallback {
    final FriendClubForMemberActivity activity;

    AddSingleMemberCallback(FriendClubForMemberActivity friendclubformemberactivity) {
        activity = friendclubformemberactivity;
    }

    public void onError(RongIMClient.ErrorCode repZnErrorCode) {
        Log.e("msg", "add error" + repZnErrorCode.getMessage());
    }

    public void onSuccess() {
        activity.fetchDiscussion("增加成员一名");
    }
}
