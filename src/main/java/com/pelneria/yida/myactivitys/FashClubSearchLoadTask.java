/*
 * Loads one page of hashtag search results for FashClubSearchActivity. It encodes page, num and
 * topic_id with JsonParser, sends them through ApiClient.searchFashionCircle and passes the
 * response to applyResults. isLoading stays true for the whole run, and the scroll listener checks
 * it to avoid starting a second load. The finally block reports completion to the activity handler
 * and clears the flag.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

/**
 * Fetches search results from the API using the given hashtag label.
 */
class FashClubSearchLoadTask implements Runnable {
    private final boolean loadMore;
    private final String labelId;
    final FashClubSearchActivity activity;

    FashClubSearchLoadTask(FashClubSearchActivity activity, boolean loadMore, String labelId) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.labelId = labelId;
    }

    @Override
    public void run() {
        activity.isLoading = true;
        try {
            // With an empty list the request sends page 0 and an empty topic_id. Once results
            // exist, it sends page 1 with the last item's id, e.g. a list ending in item 57 sends
            // page=1, topic_id=57.
            int page = 0;
            String topicId = "";
            if (activity.resultItems != null && activity.resultItems.size() > 0) {
                FashionClubItemModel last = activity.resultItems.get(activity.resultItems.size() - 1);
                topicId = last != null ? last.getId() : "";
                page = 1;
            }

            String json1 = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            String json2 = JsonParser.encodeKeyValueEntry(json1, "num", "20");
            String json3 = JsonParser.encodeKeyValueEntry(json2, "topic_id", topicId);
            HashMap<String, String> headers = new HashMap<>();
            headers.putAll(JsonParser.parseKeyValueMap(json3));
            // label_id is added only to the header map, not to the json3 body.
            headers.put("label_id", labelId);
            Log.i("msg", headers.toString());
            String response = ApiClient.searchFashionCircle(activity, headers, json3);
            // Results are applied only if the activity's searchTag still matches this task's
            // label, so a response for a tag that has since changed is dropped.
            if (ViewHelper.isEqualNonEmpty(activity.searchTag, labelId)) {
                if (!TextUtils.isEmpty(response)) {
                    activity.applyResults(response, page);
                } else {
                    activity.postToast("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("");
        } finally {
            Message msg = Message.obtain();
            // loadMore selects which of two message codes is sent; arg1 is 0 in both cases.
            if (loadMore) {
                msg.arg1 = 0;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            }
            activity.isLoading = false;
        }
    }
}
