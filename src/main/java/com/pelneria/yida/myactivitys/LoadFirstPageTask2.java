/*
 * Fetches the category filter list for NewMaterialForSingleFActivity and hands a non-empty reply
 * to parseNameList. isQuerying is true for the whole run and is cleared in finally, so it drops
 * even when the request throws. An empty reply and any exception post the same failure toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class LoadFirstPageTask2 implements Runnable {

    final NewMaterialForSingleFActivity activity;
    private final boolean isRefresh;

    LoadFirstPageTask2(NewMaterialForSingleFActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        activity.isQuerying = true;
        try {
            // refreshFlag is -1 for a refresh and 0 otherwise, and is passed on to parseNameList.
            int refreshFlag = 0;
            if (isRefresh) {
                refreshFlag = -1;
            }
            String jsonPageNum = JsonParser.encodeKeyValueEntry("", "page", "0");
            String jsonData = "";
            HashMap<String, String> params = new HashMap<String, String>();

            String jsonValue = "";
            // The filter body is a JSON object whose filter_str is an empty string, giving
            // {"filter_str":""}.
            JSONObject jsObject = new JSONObject();
            jsObject.put("filter_str", jsonData);
            jsonValue = jsObject.toString();

            String result = ApiClient.fetchCatagoryFilterList(activity,
                    params, jsonValue, jsonPageNum);

            if (!TextUtils.isEmpty(result)) {
                activity.parseNameList(result, refreshFlag);
            } else {
                activity.postToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("数据加载失败");
        } finally {
            activity.isQuerying = false;
        }
    }
}
