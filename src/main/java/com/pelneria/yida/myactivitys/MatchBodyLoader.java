/*
 * A Runnable that fetches the "body" filter options for NewHomeSelectForMatchActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parseBodyResponse. An empty
 * response or an exception shows the "数据加载失败" toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class MatchBodyLoader implements Runnable {
    final NewHomeSelectForMatchActivity activity;
    private final boolean refresh;

    MatchBodyLoader(NewHomeSelectForMatchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isBodyLoading is true only during run, because finally clears it on both the success and
        // the failure paths.
        activity.isBodyLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseBodyResponse receives this
            // value.
            int option = refresh ? -1 : 0;
            // The "body" type is sent both as a JsonParser-encoded string and as an entry in the
            // map.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "body");
            HashMap<String, String> jsonobj = new HashMap<>();
            jsonobj.put("type", "body");
            String response = ApiClient.fetchMainFilterItem(activity, jsonobj, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseBodyResponse(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isBodyLoading = false;
        }
    }
}
