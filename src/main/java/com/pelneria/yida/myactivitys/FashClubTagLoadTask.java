/*
 * Fetches the hashtag list for FashClubTagActivity through ApiClient.fetchFashionCircleLabelList,
 * sending page 0 and an empty parameter map. A non-empty response goes to parseTags, while an
 * empty response or an exception posts the same toast. isLoaded is set at the start and cleared in
 * finally, so it is true only while the request runs.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Downloads the available hashtags.
 */
class FashClubTagLoadTask implements Runnable {
    final FashClubTagActivity activity;

    FashClubTagLoadTask(FashClubTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int page;
        activity.isLoaded = true;
        try {
            page = 0;
            String json = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            HashMap<String, String> param = new HashMap<>();
            String result = ApiClient.fetchFashionCircleLabelList(activity, param, json);
            if (!TextUtils.isEmpty(result)) {
                activity.parseTags(result);
            } else {
                activity.postToast("数据下载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("数据下载失败");
        } finally {
            activity.isLoaded = false;
        }
    }
}
