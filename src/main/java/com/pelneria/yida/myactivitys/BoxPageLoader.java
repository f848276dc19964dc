/*
 * Loads one page of a user's published brand entries on a background thread and hands the raw
 * response to activity.parseBrandPage. A refresh always requests page 0. Otherwise the page number
 * comes from how many entries activity.brandList already holds. The shared flag isLoadingBrand
 * stays raised for the whole run. The finally block sends a completion message to the activity's
 * handler and then clears the flag, so the activity can tell when another load may start.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class BoxPageLoader implements Runnable {
    final NewOtherBoxActivity activity;
    /**
     * When true, the current list is ignored and page 0 is fetched again.
     */
    private final boolean refresh;

    BoxPageLoader(NewOtherBoxActivity newOtherBoxActivity, boolean refresh) {
        this.activity = newOtherBoxActivity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.isLoadingBrand = true;

        try {
            int nextBrandPage = 0;
            int currSize = -1;
            int listSize = 0;
            if (!refresh) {
                if (activity.brandList != null && activity.brandList.size() > 0) {
                    listSize = activity.brandList.size();
                    // Integer division happens before the floor call. With 45 entries and a page
                    // size of 20 this gives page 2, counting the first page as 0.
                    double currPageIndex = Math.floor(listSize / activity.brandPageSize);
                    nextBrandPage = (int) currPageIndex;
                }
            }
            // 只有非首页时才传递当前数量
            if (nextBrandPage != 0) {
                currSize = listSize;
            }

            String key = "";
            String keyPage = String.valueOf(nextBrandPage);
            String keyNum = String.valueOf(activity.brandPageSize);
            key = JsonParser.encodeKeyValueEntry(key, "page", keyPage);
            key = JsonParser.encodeKeyValueEntry(key, "num", keyNum);
            key = JsonParser.encodeKeyValueEntry(key, "brand_id", activity.userId);
            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(JsonParser.parseKeyValueMap(key));
            Log.i("msg", params.toString());
            // The request is built from key and from params, which are both parsed out of the same
            // encoded string. An empty or null response shows the failure toast instead of being
            // parsed.
            String jsonStr = ApiClient.fetchBrandPubPollyvore(activity,
                    params, key, false);
            if (!TextUtils.isEmpty(jsonStr)) {
                activity.parseBrandPage(jsonStr,nextBrandPage,currSize);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            // Runs after success, an empty reply or an exception, so the handler always learns
            // that the load ended. Refresh and load-more differ only in msg.what.
            Message msg = Message.obtain();
            if (refresh) {
                msg.arg1 = 21;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            } else {
                msg.arg1 = 21;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            }
            activity.isLoadingBrand = false;
        }
    }
}
