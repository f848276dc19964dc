/*
 * Receives discussion details from RongIM for the stored conversation id and forwards them to
 * ConversationListForDisActivity.startRequestThread; errors are only logged.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.util.JsonParser;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

import java.util.List;

class DiscussionInfoCallback extends RongIMClient.ResultCallback<Discussion> {
    final ConversationListForDisActivity activity;
    private final String conversationId;

    DiscussionInfoCallback(ConversationListForDisActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void onSuccess(Discussion data) {
        onDiscussionInfo(data);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        Log.e("msg", "error" + e.getMessage());
    }

    /**
     * Only a non-null discussion with at least one member id goes on. The ids are joined by
     * JsonParser.joinWithComma and passed along with the member count and the discussion name. For
     * example, three member ids give a count of 3.
     */
    public void onDiscussionInfo(Discussion discussion) {
        Log.e("msg", "okkksss");
        if (discussion != null) {
            List<String> ids = discussion.getMemberIdList();
            if (ids != null && ids.size() > 0) {
                String name = discussion.getName();
                String cmt = JsonParser.joinWithComma(ids);
                activity.startRequestThread(conversationId, ids.size(), name, cmt);
            }
        }
    }
}
