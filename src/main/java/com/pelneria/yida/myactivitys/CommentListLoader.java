/*
 * Background task that requests one page of comments for the activity's topic, passes the response
 * to the activity's parseComments, and then signals the activity's messageHandler. Paging is keyed
 * on time: once comments are loaded, the create time of the last one is sent with page 1. The
 * shared loading flag stays true for the whole request, which the scroll listener checks to refuse
 * overlapping loads.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class CommentListLoader implements Runnable {
    final FashClubCmmtActivity activity;
    private final boolean isRefresh;

    CommentListLoader(FashClubCmmtActivity activity, boolean refresh) {
        this.activity = activity;
        isRefresh = refresh;
    }

    @Override
    public void run() {
        String createTime = "";
        int page = 0;
        try {
            activity.loading = true;

            // Example: with 10 comments loaded, the request carries page 1 and the 10th comment's
            // create time. With none loaded, page stays 0 and create_time keeps its initial value.
            if (activity.commentList != null && activity.commentList.size() > 0) {
                FashionClubItemCmmtModel lastComment = activity.commentList.get(activity.commentList.size() - 1);
                if (lastComment != null) {
                    createTime = lastComment.getCreate_time();
                }
                page = 1;
            }

            // Each encodeKeyValueEntry call adds one key to the string returned by the call before
            // it, so the chain builds a single payload; num fixes the page size at 10.
            String json = JsonParser.encodeKeyValueEntry("",
                    "topic_id", activity.topicId);
            json = JsonParser.encodeKeyValueEntry(json, "page", String.valueOf(page));
            json = JsonParser.encodeKeyValueEntry(json, "num", "10");
            json = JsonParser.encodeKeyValueEntry(json, "create_time", createTime);

            HashMap<String, String> uploadMap = new HashMap<>();
            // The same pairs are parsed back into a map, which goes to the API alongside the
            // encoded string.
            uploadMap.putAll(JsonParser.parseKeyValueMap(json));
            Log.i("msg", uploadMap.toString());

            String jsonId = ApiClient.fetchFashionCircleCommentList(activity, uploadMap, json);
            if (!TextUtils.isEmpty(jsonId)) {
                activity.parseComments(jsonId, page);
            } else {
                activity.postToast("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("");
        } finally {
            // The finally block always posts 1001063 for a refresh or 1001064 otherwise, both with
            // arg1 0, so the list gets its completion message even after a failure. loading is
            // cleared only after the message is sent.
            Message msg = Message.obtain();
            if (isRefresh) {
                msg.arg1 = 0;
                msg.what = 1001063;
                activity.messageHandler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                activity.messageHandler.sendMessage(msg);
            }
            activity.loading = false;
        }
    }
}
