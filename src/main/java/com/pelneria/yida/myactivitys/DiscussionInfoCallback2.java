/*
 * Result callback for a discussion lookup that copies the discussion's member ids into the
 * activity and then acts on the action string it was built with. The ids go into options and are
 * joined with commas into requestSource, which MemberListLoader sends as userIdStr. A first entry
 * starts the list's refresh. A load-failure retry or a multi-member add reloads members unless a
 * load is already running. Both add actions call processRequest with the member count, the
 * discussion name and the joined ids.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

class DiscussionInfoCallback2 extends RongIMClient.ResultCallback {
    final FriendClubForMemberActivity activity;
    private final String action;

    DiscussionInfoCallback2(FriendClubForMemberActivity friendclubformemberactivity, String s) {
        activity = friendclubformemberactivity;
        action = s;
    }

    public void handleDiscussion(Discussion c_discussion) {
        Log.e("msg", "okkksss");
        if (c_discussion != null) {
            activity.options = c_discussion.getMemberIdList();
            // options is assigned before this check, so an empty member list is stored and the
            // next pull-to-refresh in MemberListListener refetches the discussion. A null
            // discussion leaves options untouched.
            if (activity.options != null && activity.options.size() > 0) {
                activity.requestSource = JsonParser.joinWithComma(activity.options);
                String disName = c_discussion.getName();
                if (ViewHelper.isEqualNonEmpty(action, "第一次进入")) {
                    activity.memberList.startRefreshing();
                } else if (ViewHelper.isEqualNonEmpty(action, "加载失败")) {
                    if (!activity.loading) {
                        activity.loadMembers(true);
                    }
                } else if (ViewHelper.isEqualNonEmpty(action, "增加成员")) {
                    if (!activity.loading) {
                        activity.loadMembers(true);
                    }
                    activity.processRequest(activity.options.size(), disName, activity.requestSource);
                } else if (ViewHelper.isEqualNonEmpty(action, "增加成员一名")) {
                    activity.processRequest(activity.options.size(), disName, activity.requestSource);
                }
            }
        }
    }

    /**
     * Error callback, receives the ErrorCode.
     */
    @Override
    public void onError(RongIMClient.ErrorCode repZnErrorCode) {
        Log.e("msg", "error" + repZnErrorCode.getMessage());
        activity.showToastMessage("加载失败，请刷新");
        activity.memberList.finishRefresh();
    }

    /**
     * The request result callback.
     */
    @Override
    public void onSuccess(Object paramT) {
        handleDiscussion((Discussion) paramT);
    }
}
