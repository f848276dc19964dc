/*
 * Loads one page of user search results for FindSearchActivity. It derives the page from the
 * current result count, encodes page, num and type, posts the keyword as a JSON body through
 * ApiClient.fetchSearchDaren and hands the response to parseResultPage. isQuerying guards against
 * overlapping refreshes. finally sends one of two handler messages chosen by loadMore and clears
 * the flag.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends the search request for one label or keyword.
 */
class FindSearchLoadTask implements Runnable {
    private final boolean loadMore;
    final FindSearchActivity activity;

    FindSearchLoadTask(FindSearchActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        activity.isQuerying = true;
        try {
            int offset = 0;
            int page = 0;
            if (activity.resultList != null && activity.resultList.size() > 0) {
                offset = activity.resultList.size();
                // offset is the count of results already held, and page is offset divided by
                // pageSize, rounded down. For example, 45 results with pageSize 20 give offset 45
                // and page 2, while a null or empty list keeps both at 0.
                page = (int) Math.floor(offset / activity.pageSize);
            }
            String pageNum = String.valueOf(activity.pageSize);
            String json3 = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            String json2 = JsonParser.encodeKeyValueEntry(json3, "num", pageNum);
            String json1 = JsonParser.encodeKeyValueEntry(json2, "type", activity.fromSource);
            HashMap<String, String> headers = new HashMap<>();
            headers.putAll(JsonParser.parseKeyValueMap(json1));
            Log.i("msg", headers.toString());
            JSONObject jsonPut = new JSONObject();
            // keywords travels only in the JSON body, separate from the page, num and type entries
            // in headers and json1.
            jsonPut.put("keywords", activity.keyword);
            String result = jsonPut.toString();

            String response = ApiClient.fetchSearchDaren(activity, headers, result, json1);
            if (!TextUtils.isEmpty(response)) {
                activity.parseResultPage(response, page, offset);
            } else {
                activity.postToast("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("");
        } finally {
            Message msg = Message.obtain();
            if (loadMore) {
                msg.arg1 = 0;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            }
            activity.isQuerying = false;
        }
    }
}
