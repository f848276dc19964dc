/*
 * Sends a praise request for a fashion-circle topic through ApiClient.praiseFashionCircleTopic,
 * with topic_id, type, topic_type and image_id sent both as the body and as a header map. A
 * response that parses to an item replaces the activity's item and sends 1001032 to its handler.
 * An empty or unparsable response posts a toast, and voting is true for the run and reset in
 * finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Sends the topic request and stores the returned item.
 */
class FashionClubVoteLoadTask implements Runnable {
    private final String topicId;
    private final String type;
    private final String topicType;
    private final String imageId;
    final FashionClubVoteActivity activity;

    FashionClubVoteLoadTask(FashionClubVoteActivity activity, String topicId, String type, String topicType, String imageId) {
        this.activity = activity;
        this.topicId = topicId;
        this.type = type;
        this.topicType = topicType;
        this.imageId = imageId;
    }

    @Override
    public void run() {
        activity.voting = true;
        try {
            // Each call is given the previous result, chaining the entries into json1 in the order
            // topic_id, type, topic_type, image_id.
            String json4 = JsonParser.encodeKeyValueEntry("", "topic_id", topicId);
            String json3 = JsonParser.encodeKeyValueEntry(json4, "type", type);
            String json2 = JsonParser.encodeKeyValueEntry(json3, "topic_type", topicType);
            String json1 = JsonParser.encodeKeyValueEntry(json2, "image_id", imageId);
            HashMap<String, String> headers = new HashMap<>();
            headers.putAll(JsonParser.parseKeyValueMap(json1));
            Log.i("msg", headers.toString());
            String response = ApiClient.praiseFashionCircleTopic(activity, headers, json1);
            if (!TextUtils.isEmpty(response)) {
                FashionClubItemModel model = FashionClubParser.parseItem(response);
                if (model != null) {
                    activity.item = model;
                    activity.handler.sendEmptyMessage(1001032);
                } else {
                    activity.postToast("");
                }
            } else {
                activity.postToast("");
            }
        } catch (Exception e) {
            // An exception is only printed; unlike the empty-response paths, no toast is posted.
            e.printStackTrace();
        } finally {
            activity.voting = false;
        }
    }
}
