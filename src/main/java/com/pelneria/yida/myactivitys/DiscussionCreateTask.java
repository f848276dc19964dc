/*
 * Runnable that passes a discussion's id, user id, extra text and member count to
 * RongUtils.updateDiscussion. The count is sent as a string.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.RongUtils;

class DiscussionCreateTask implements Runnable {
    final ConversationListForDisActivity activity;
    private final int memberCount;
    private final String discussionId;
    private final String userId;
    private final String extra;

    DiscussionCreateTask(ConversationListForDisActivity activity, String discussionId, int memberCount, String userId, String extra) {
        this.activity = activity;
        this.discussionId = discussionId;
        this.memberCount = memberCount;
        this.userId = userId;
        this.extra = extra;
    }

    @Override
    public void run() {
        try {
            // Skips an empty discussionId or a negative memberCount, but a count of 0 is still
            // sent, as "0". Exceptions are printed and not rethrown, so the thread running this
            // task never sees them.
            if (!TextUtils.isEmpty(discussionId) && memberCount >= 0) {
                RongUtils.updateDiscussion(activity, userId, discussionId, String.valueOf(memberCount), extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
