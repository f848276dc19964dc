/*
 * Result callback for fetching a discussion. On success it stores the member id list on the
 * activity and shows the member count and name. In mode 1 it also starts a request thread with the
 * count, the name and the comma-joined ids.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

import com.pelneria.yida.util.JsonParser;

class DiscussionCallback extends RongIMClient.ResultCallback<Discussion> {

    final FriendClubForMenuActivity activity;
    private final int mode;

    DiscussionCallback(FriendClubForMenuActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void loadDiscussion(Discussion discussion) {
        if(discussion != null) {
            activity.memberIds = discussion.getMemberIdList();
            // The comma-joined form is what startRequestThread receives; the list itself stays on
            // activity.memberIds.
            String memberIds = JsonParser.joinWithComma(activity.memberIds);
            if(activity.memberIds != null && activity.memberIds.size() >= 0) {
                // The count is shown in parentheses; for example, a five-member discussion sets
                // the text to (5).
                activity.allFlag.setText("(" + activity.memberIds.size() + ")");
            }

            String name = discussion.getName();
            // An empty name leaves the previous groupFlag text in place.
            if(!TextUtils.isEmpty(name)) {
                activity.groupFlag.setText(name);
            }

            // in mode 1 the loaded name and member count are passed on
            if(mode == 1 && activity.memberIds != null && !TextUtils.isEmpty(name)) {
                activity.startRequestThread(activity.memberIds.size(), name, memberIds);
            }

        }
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
        // Errors are only logged, and the activity's fields and views stay unchanged.
        Log.e("msg", "error" + errorCode.getMessage());
    }

    public void onSuccess(Discussion discussion) {
        this.loadDiscussion(discussion);
    }
}
