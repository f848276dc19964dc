/*
 * Worker that pushes a discussion's name, member count and comma-separated member ids to
 * RongUtils.updateDiscussion for the activity's disId. It skips the call when the name is empty or
 * the count is negative.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.RongUtils;

class FetchPageTask implements Runnable {

    final FriendClubForMenuActivity activity;
    private final String name;
    private final int memberCount;
    private final String memberIds;

    FetchPageTask(FriendClubForMenuActivity activity, String name, int memberCount, String memberIds) {
        this.activity = activity;
        this.name = name;
        this.memberCount = memberCount;
        this.memberIds = memberIds;
    }

    public void run() {
        try {
            if(!TextUtils.isEmpty(this.name) && this.memberCount >= 0) {
                String discussionName = this.name;
                int count = this.memberCount;
                String ids = this.memberIds;
                // The count goes over as a string, so 4 becomes "4". Any exception from the update
                // is caught and only printed.
                RongUtils.updateDiscussion(activity, activity.disId, discussionName, String.valueOf(count), ids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
