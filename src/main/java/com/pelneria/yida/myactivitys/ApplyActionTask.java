/*
 * Background job that sends an agree or reject decision for one applicant of a discussion and
 * reports the outcome to the activity. The RongUtils reply must equal "ok". An agree ("同意") then
 * first posts message 11113 carrying the user id, and every accepted reply posts 11112 and shows a
 * success toast. Any other reply shows a failure toast, and exceptions are only printed.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;

import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;

class ApplyActionTask implements Runnable {
    final FriendClubForMemberActivity activity;
    private final String userId;
    private final String discussionId;
    private final String decision;

    ApplyActionTask(FriendClubForMemberActivity friendclubformemberactivity, String s, String s1, String s2) {
        activity = friendclubformemberactivity;
        userId = s;
        discussionId = s1;
        decision = s2;
    }

    public void run() {
        try {
            // An empty user or discussion id makes the task do nothing: no toast and no handler
            // message.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(discussionId)) {
                String result = RongUtils.fetchDiscussionInfo(activity, discussionId, userId);
                if (ViewHelper.isEqualNonEmpty(result, "ok")) {
                    if (ViewHelper.isEqualNonEmpty("同意", decision)) {
                        Message msg = Message.obtain();
                        msg.obj = userId;
                        msg.what = 11113;
                        activity.handler.sendMessage(msg);
                    }
                    activity.handler.sendEmptyMessage(11112);
                    activity.showToastMessage("操作" + decision + "成功");
                } else {
                    activity.showToastMessage("操作" + decision + "失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
