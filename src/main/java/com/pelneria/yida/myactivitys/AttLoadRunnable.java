/*
 * Loads one page of up to 20 entries for AttActivity's paged list on whatever thread runs it. run
 * raises isLoading, picks a page index from activity.pages, sends that index with a page size of
 * 20 through ApiClient, and hands a non-empty reply to parseAndCache under that index. It then
 * always posts a message to the activity's handler and clears isLoading: 1001063 when built for a
 * refresh, 1001064 otherwise, both with arg1 0.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class AttLoadRunnable implements Runnable {

    final AttActivity activity;
    private final boolean refresh;

    AttLoadRunnable(AttActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.isLoading = true;
        try {
            int pageNumIndex = 0;
            // a full last page means the next page is requested, otherwise the last one is reloaded
            if (activity.pages.size() > 0) {
                List pageFound = (List) activity.pages
                        .get(activity.pages.size() - 1);
                if (null != pageFound && pageFound.size() > 0) {
                    // For example, with three cached pages the index is 3 when the last page holds
                    // 20 or 40 entries and 2 when it holds 7; with no pages, or an empty or null
                    // last page, it stays 0.
                    if (pageFound.size() % 20 == 0)
                        pageNumIndex = activity.pages.size();
                    else
                        pageNumIndex = activity.pages.size() - 1;
                }
            }
            String rawRequestData = "";
            rawRequestData = JsonParser.encodeKeyValueEntry(rawRequestData,
                    "page", String.valueOf(pageNumIndex));
            rawRequestData = JsonParser.encodeKeyValueEntry(rawRequestData,
                    "num", "20");
            HashMap<String, String> params = new HashMap<String, String>();
            // The same request data goes to ApiClient both as the encoded string and as its parsed
            // map.
            params.putAll(JsonParser.parseKeyValueMap(rawRequestData));
            Log.i("msg", params.toString());
            String jsonData = ApiClient.fetchMyAtteUser(activity,params, rawRequestData);
            if (!TextUtils.isEmpty(jsonData)) {
                activity.parseAndCache(jsonData, pageNumIndex);
            }
        } catch (Exception e) {
            // A failed request or parse is only logged; nothing is cached and the finally block
            // still reports to the handler.
            e.printStackTrace();
        } finally {
            Message msg = Message.obtain();
            if (refresh) {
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
