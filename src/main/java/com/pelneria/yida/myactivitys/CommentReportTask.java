/*
 * Background task that sends a comment action (a comment id plus a type) for the activity's topic
 * through ApiClient.praiseFashionCircleComment, and posts a toast only when the response status is
 * ok. While it runs, the activity's lastSendKey holds the pending tag given at construction;
 * finally resets it to empty whether or not the call succeeded.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class CommentReportTask implements Runnable {
    final FashClubCmmtActivity activity;
    private final String pendingTag;
    private final String commentId;
    private final String type;

    CommentReportTask(FashClubCmmtActivity activity, String pendingTag, String commentId, String type) {
        this.activity = activity;
        this.pendingTag = pendingTag;
        this.commentId = commentId;
        this.type = type;
    }

    @Override
    public void run() {
        activity.lastSendKey = pendingTag;
        try {
            // The payload is built by the same chained encoding as the other tasks: each call adds
            // one key to the previous string.
            String json = JsonParser.encodeKeyValueEntry("", "topic_id",
                    activity.topicId);
            json = JsonParser.encodeKeyValueEntry(json, "comment_id", commentId);
            json = JsonParser.encodeKeyValueEntry(json, "type", type);

            HashMap<String, String> uploadMap = new HashMap<>();
            uploadMap.putAll(JsonParser.parseKeyValueMap(json));
            Log.i("msg", uploadMap.toString());

            String jsonId = ApiClient.praiseFashionCircleComment(activity, uploadMap, json);
            // An empty response or a non-ok status ends silently. Exceptions are only printed, and
            // no message reaches the user.
            if (!TextUtils.isEmpty(jsonId)) {
                boolean boo = JsonParser.isStatusOk(jsonId);
                if (boo) {
                    activity.postToast("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.lastSendKey = "";
        }
    }
}
