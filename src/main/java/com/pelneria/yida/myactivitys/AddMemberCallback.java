/*
 * Rong operation callback for a multi-member add: an error is only logged, while success asks the
 * activity to refetch the discussion under the "增加成员" action string that DiscussionInfoCallback2
 * branches on.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class AddMemberCallback extends RongIMClient.OperationCallback {
    final FriendClubForMemberActivity activity;

    AddMemberCallback(FriendClubForMemberActivity friendclubformemberactivity) {
        activity = friendclubformemberactivity;
    }

    public void onError(RongIMClient.ErrorCode repZnErrorCode) {
        Log.e("msg", "add error" + repZnErrorCode.getMessage());
    }

    public void onSuccess() {
        activity.fetchDiscussion("增加成员");
    }
}
