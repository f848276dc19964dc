/*
 * A Runnable that fetches the "style" filter options for NewHomeSelectForMatchActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parseStyleResponse. An empty
 * response or an exception shows "数据加载失败".
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class MatchStyleLoader implements Runnable {
    final NewHomeSelectForMatchActivity activity;
    private final boolean refresh;

    MatchStyleLoader(NewHomeSelectForMatchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isStyleLoading is true only during run, because finally clears it on both the success
        // and the failure paths.
        activity.isStyleLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseStyleResponse receives this
            // value.
            int option = refresh ? -1 : 0;
            // The "style" type is sent both as a JsonParser-encoded string and as an entry in the
            // map.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "style");
            HashMap<String, String> jsonobj = new HashMap<>();
            jsonobj.put("type", "style");
            String response = ApiClient.fetchMainFilterItem(activity, jsonobj, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseStyleResponse(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isStyleLoading = false;
        }
    }
}
