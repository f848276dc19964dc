/*
 * Loads a page of FashClubForMeActivity's own topics, from the start for a refresh and otherwise
 * after those already held. run raises loadingTopics, builds page and num request data, fetches
 * through ApiClient.fetchMyFashionCircleTopic and hands a non-empty reply to parseTopics with the
 * page index and modPage. An empty reply or an exception posts a load-failure toast. The finally
 * block always posts 1001063 for a refresh or 1001064 otherwise, with arg1 0, then clears
 * loadingTopics.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class ForMeTopicLoadRunnable implements Runnable {

    final FashClubForMeActivity activity;
    private final boolean refresh;

    ForMeTopicLoadRunnable(FashClubForMeActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        int currentPage = -1;
        int pageNumIndex = 0;
        activity.loadingTopics = true;
        try {
            // A refresh always restarts at page 0, and an empty or null list does the same.
            if (!refresh) {
                if (activity.topics != null && activity.topics.size() > 0) {
                    currentPage = activity.topics.size();
                    // Integer division already rounds down: 25 topics with a PAGE_SIZE of 10 give
                    // page 2 and currentPage 25.
                    pageNumIndex = (int) Math.floor(activity.topics.size() / FashClubForMeActivity.PAGE_SIZE);
                }
            } else {
                currentPage = -1;
                pageNumIndex = 0;
            }
            // the current item count is only passed on when a later page is requested
            int modPage = pageNumIndex != 0 ? currentPage : -1;
            String pageSize = FashClubForMeActivity.PAGE_SIZE + "";
            String rawRequestData = "";
            rawRequestData = JsonParser.encodeKeyValueEntry(rawRequestData, "page", String.valueOf(pageNumIndex));
            rawRequestData = JsonParser.encodeKeyValueEntry(rawRequestData, "num", pageSize);
            HashMap<String, String> params = new HashMap<>();
            params.putAll(JsonParser.parseKeyValueMap(rawRequestData));
            Log.i("msg", params.toString());
            String jsonData = ApiClient.fetchMyFashionCircleTopic(activity, params, rawRequestData);
            if (!TextUtils.isEmpty(jsonData)) {
                activity.parseTopics(jsonData, pageNumIndex, modPage);
            } else {
                activity.sendToastMessage("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendToastMessage("数据加载失败");
        }
        finally {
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
            activity.loadingTopics = false;
        }

    }

}
