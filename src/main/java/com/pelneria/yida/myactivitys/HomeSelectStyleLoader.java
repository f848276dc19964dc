/*
 * A Runnable that fetches the "style" filter options for NewHomeSelectActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parseBodyData. An empty
 * response or an exception shows the "数据加载失败" toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class HomeSelectStyleLoader implements Runnable {
    final NewHomeSelectActivity activity;
    private final boolean refresh;

    HomeSelectStyleLoader(NewHomeSelectActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isStyleLoading is true only during run, because finally clears it on both the success
        // and the failure paths.
        activity.isStyleLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseBodyData receives this
            // value.
            int option = refresh ? -1 : 0;
            // The "style" type is sent both as a JsonParser-encoded string and as an entry in the
            // params map.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "style");
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "style");
            String response = ApiClient.fetchMainFilterItem(activity, params, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseBodyData(response, option);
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
