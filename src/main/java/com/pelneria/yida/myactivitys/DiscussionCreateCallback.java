/*
 * Handles RongIM's reply to a discussion-creation request made for ConversationListForDisActivity;
 * errors are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class DiscussionCreateCallback extends RongIMClient.CreateDiscussionCallback {
    final ConversationListForDisActivity activity;

    DiscussionCreateCallback(ConversationListForDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String discussionId) {
        onDiscussionCreated(discussionId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }

    public void onDiscussionCreated(String discussionId) {
        // A null or empty id is dropped. Otherwise the discussion is pinned to the top of the
        // conversation list before the activity loads it.
        if (!TextUtils.isEmpty(discussionId)) {
            RongIM.getInstance().getRongIMClient().setConversationToTop(Conversation.ConversationType.DISCUSSION,
                    discussionId, true);
            activity.loadDiscussion(discussionId);
        }
    }

}
