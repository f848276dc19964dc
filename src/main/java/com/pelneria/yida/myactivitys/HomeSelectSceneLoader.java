/*
 * A Runnable that fetches the "scene" filter options for NewHomeSelectActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parseStyleData. An empty
 * response or an exception shows the "数据加载失败" toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class HomeSelectSceneLoader implements Runnable {
    final NewHomeSelectActivity activity;
    private final boolean refresh;

    HomeSelectSceneLoader(NewHomeSelectActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isChanheLoading is true only during run, because finally clears it on both the success
        // and the failure paths.
        activity.isChanheLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseStyleData receives this
            // value.
            int option = refresh ? -1 : 0;
            // The "scene" type is sent both as a JsonParser-encoded string and as an entry in the
            // params map.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "scene");
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "scene");
            String response = ApiClient.fetchMainFilterItem(activity, params, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseStyleData(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isChanheLoading = false;
        }
    }
}
