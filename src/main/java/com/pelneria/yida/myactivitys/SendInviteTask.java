/*
 * Background job that calls RongUtils.updateDiscussion with the activity's discussionId, a user
 * id, the count as a decimal string and a remark. An empty user id or a negative count skips the
 * call. Exceptions are only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.RongUtils;

class SendInviteTask implements Runnable {
    final FriendClubForMemberActivity activity;
    private final String userId;
    private final int count;
    private final String remark;

    SendInviteTask(FriendClubForMemberActivity friendclubformemberactivity, String s, int i, String s1) {
        activity = friendclubformemberactivity;
        userId = s;
        count = i;
        remark = s1;
    }

    public void run() {
        try {
            if (!TextUtils.isEmpty(userId) && count >= 0) {
                RongUtils.updateDiscussion(activity, activity.discussionId, userId, String.valueOf(count), remark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
