/*
 * A Runnable that fetches the "body" filter options for NewHomeSelectActivity through
 * ApiClient.fetchMainFilterItem. It hands a non-empty response to parseSceneData, and an empty
 * response or an exception shows the "数据加载失败" toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class HomeSelectBodyLoader implements Runnable {
    final NewHomeSelectActivity activity;
    private final boolean refresh;

    HomeSelectBodyLoader(NewHomeSelectActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The flag is set before the request and cleared in finally, so it returns to false even
        // when the fetch or the parse throws.
        activity.isBodyLoading = true;
        try {
            // With refresh true the parser receives -1; with false it receives 0.
            int option = refresh ? -1 : 0;
            // The type value goes to the API twice: as a JSON string built by JsonParser and as an
            // entry in the params map.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "body");
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "body");
            String response = ApiClient.fetchMainFilterItem(activity, params, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseSceneData(response, option);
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
