/*
 * Loads one page of 20 items for the user in activity.userId. The page number comes from the pages
 * already held in clothListMap. The request json holds page, num and other_id. It may first apply
 * a locally stored copy from ApiClient.loadOtherPub, then fetches from the server with
 * fetchOtherPub, and hands each result to parseClothList. The finally block always posts 1001063
 * or 1001064 to messageHandler.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class OtherPhotoLoadTask implements Runnable {
    final PhotoGraphForOtherActivity activity;
    /**
     * Chooses which message the finally block posts: 1001063 when true, 1001064 otherwise.
     */
    private final boolean refresh;
    /**
     * When true, the local copy from loadOtherPub is not applied and jsonid goes out empty.
     */
    private final boolean useLocalCache;

    OtherPhotoLoadTask(PhotoGraphForOtherActivity activity, boolean refresh, boolean useLocalCache) {
        this.activity = activity;
        this.refresh = refresh;
        this.useLocalCache = useLocalCache;
    }

    public void run() {
        // Reset in finally; the scroll listener reads this flag and will not start a second load
        // while this one runs.
        activity.refreshing = true;  //控制加载状态
        try {
            int currentPage = 0;
            if (activity.clothListMap.size() > 0) {
                List list = (List) activity.clothListMap.get(activity.clothListMap.size() - 1);
                if (list != null && list.size() > 0) {
                    // A full last page, one holding a multiple of 20 items, means the next page
                    // index equals the page count; a partial last page is requested again. With 3
                    // pages and 20 items in the last, page 3 is requested; with 7 items in the
                    // last, page 2. With no pages, or an empty last page, the page stays 0.
                    if (list.size() % 20 == 0) {

                        currentPage = activity.clothListMap.size();
                    } else {
                        currentPage = activity.clothListMap.size() - 1;
                    }
                }
            }

            String json = JsonParser.encodeKeyValueEntry("", "page",
                    String.valueOf(currentPage));

            json = JsonParser.encodeKeyValueEntry(json, "num", "20");
            json = JsonParser.encodeKeyValueEntry(json, "other_id",
                    activity.userId);
            Log.i("msg", "jsonpagenum===" + json);

            JsonDataModel jdmlocal = ApiClient.loadOtherPub(activity, json);
            // Remains empty unless the local copy was used, and is sent to the server as jsonid.
            String jsonId = "";
            if (!useLocalCache && jdmlocal != null) {
                Log.i("msg", "jdmlocal" + jdmlocal.toString());
                jsonId = jdmlocal.getJsonId();
                String data = jdmlocal.getJsonData();
                if (!TextUtils.isEmpty(data)) {
                    activity.parseClothList(data, currentPage);
                }
            }

            Log.i("msg", jsonId);
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("jsonid", jsonId);
            // Merges the page, num and other_id entries, parsed back out of the json, in beside
            // jsonid.
            parameters.putAll(JsonParser.parseKeyValueMap(json));
            Log.i("msg", parameters.toString());
            // Only page 0 is fetched with useJdm true.
            boolean useJdm = currentPage == 0;

            String jsonIntent = ApiClient.fetchOtherPub(activity, parameters, json, useJdm);
            Log.i("msg", "jsonintent" + jsonIntent);
            if (!TextUtils.isEmpty(jsonIntent)) {
                // The server reply is parsed for the same page after any local copy, so the
                // fetched data is applied last.
                activity.parseClothList(jsonIntent, currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so messageHandler is always told the load ended; arg1
            // is 0 in both branches.
            Message msg = Message.obtain();
            if (refresh) {
                msg.arg1 = 0;
                msg.what = 1001063;
                activity.messageHandler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                activity.messageHandler.sendMessage(msg);
            }
            activity.refreshing = false;
        }
    }
}
