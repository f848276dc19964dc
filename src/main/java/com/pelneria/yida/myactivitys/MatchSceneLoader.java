/*
 * A Runnable that fetches the "scene" filter options for NewHomeSelectForMatchActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parseChangeResponse. An empty
 * response or an exception shows "数据加载失败".
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class MatchSceneLoader implements Runnable {
    final NewHomeSelectForMatchActivity activity;
    private final boolean refresh;

    MatchSceneLoader(NewHomeSelectForMatchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isChangeLoading is true only during run, because finally clears it on both the success
        // and the failure paths.
        activity.isChangeLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseChangeResponse receives
            // this value.
            int option = refresh ? -1 : 0;
            // The "scene" type is sent both as a JsonParser-encoded string and as an entry in the
            // map.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "scene");
            HashMap<String, String> jsonobj = new HashMap<>();
            jsonobj.put("type", "scene");
            String response = ApiClient.fetchMainFilterItem(activity, jsonobj, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseChangeResponse(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isChangeLoading = false;
        }
    }
}
