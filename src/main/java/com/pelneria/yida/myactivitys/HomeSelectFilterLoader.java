/*
 * A Runnable that loads the first page of the filtered item list for NewHomeSelectActivity through
 * ApiClient.fetchCatagoryFilterList. It passes a non-empty response to parseSingleData. An empty
 * response or an exception shows "数据加载失败", and isShangchenLoading is true only while run executes.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class HomeSelectFilterLoader implements Runnable {
    final NewHomeSelectActivity activity;
    private final boolean refresh;

    HomeSelectFilterLoader(NewHomeSelectActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        activity.isShangchenLoading = true;
        try {
            // refresh true gives option -1 and false gives 0, and parseSingleData receives this
            // value.
            int option = refresh ? -1 : 0;
            // The page number "0" is sent as a JSON string. The parameter map stays empty.
            String tempJson = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> jsonobj = new HashMap<>();
            // Builds the JSON object {"filter_str":""} as the filter argument. A JSONException
            // from put falls into the catch below.
            JSONObject json = new JSONObject();
            json.put("filter_str", "");
            String jsonfilter = json.toString();
            String response = ApiClient.fetchCatagoryFilterList(activity, jsonobj, jsonfilter, tempJson);
            if (!TextUtils.isEmpty(response)) {
                activity.parseSingleData(response, option);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            activity.isShangchenLoading = false;
        }
    }
}
