/*
 * A Runnable that fetches the "catagory" filter options for NewHomeSelectForMatchActivity through
 * ApiClient.fetchMainFilterItem and passes a non-empty response to parseCategoryResponse. An empty
 * response or an exception shows "数据加载失败".
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class MatchCategoryLoader implements Runnable {
    final NewHomeSelectForMatchActivity activity;
    private final boolean refresh;

    MatchCategoryLoader(NewHomeSelectForMatchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        // isCategoryLoading is true only during run, because finally clears it on both the success
        // and the failure paths.
        activity.isCategoryLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseCategoryResponse receives
            // this value.
            int option = refresh ? -1 : 0;
            // The "catagory" type is sent both as a JsonParser-encoded string and as an entry in
            // the map, using the spelling the request expects.
            String tempJson = JsonParser.encodeKeyValueEntry("", "type", "catagory");
            HashMap<String, String> jsonobj = new HashMap<>();
            jsonobj.put("type", "catagory");
            String response = ApiClient.fetchMainFilterItem(activity, jsonobj, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseCategoryResponse(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isCategoryLoading = false;
        }
    }
}
