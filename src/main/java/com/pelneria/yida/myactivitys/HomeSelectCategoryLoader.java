/*
 * A Runnable that fetches the "catagory" filter options for NewHomeSelectActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parsePinleiData. An empty
 * response or an exception shows the "数据加载失败" toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class HomeSelectCategoryLoader implements Runnable {
    final NewHomeSelectActivity activity;
    private final boolean refresh;

    HomeSelectCategoryLoader(NewHomeSelectActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isPinleiLoading is true only during run, because finally resets it on both the success
        // and the failure paths.
        activity.isPinleiLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parsePinleiData receives this
            // value.
            int option = refresh ? -1 : 0;
            // The "catagory" type is sent both as a JsonParser-encoded string and in the map,
            // matching the spelling used in the request.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "catagory");
            HashMap<String, String> jsonstr = new HashMap<>();
            jsonstr.put("type", "catagory");
            String response = ApiClient.fetchMainFilterItem(activity, jsonstr, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parsePinleiData(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isPinleiLoading = false;
        }
    }
}
