/*
 * Fetches the brand's profile. It sends other_id (activity.brandId) to ApiClient.fetchOtherInfo.
 * When the reply's status is "ok", it parses the reply's data field with fastjson into an
 * OtherInfoModel, stores it in activity.otherInfo and posts 1001012 to uiHandler. infoLoading
 * stays true from the start of the run until the finally block.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class PhotoGraphForBrandInfoLoader implements Runnable {
    final PhotoGraphForBrandActivity activity;

    PhotoGraphForBrandInfoLoader(PhotoGraphForBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoLoading = true;
        try {
            String brandIdString = "0";
            // The json carries only page "0"; the brand id goes in the parameters map.
            String json = JsonParser.encodeKeyValueEntry("", "page", brandIdString);
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("other_id", activity.brandId);
            String jsonIntent = ApiClient.fetchOtherInfo(activity, parameters, json);
            if (!TextUtils.isEmpty(jsonIntent)) {
                JSONObject object = new JSONObject(jsonIntent);
                if (!object.isNull("status")) {
                    String status = object.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        // The reply is parsed a second time to read data. If data is missing,
                        // getString throws; the catch absorbs it and no message is sent.
                        String data = new JSONObject(jsonIntent).getString("data")
                                .toString();

                        // otherInfo is assigned before the message is posted, so the handler
                        // already sees the new model when it runs.
                        activity.otherInfo = JSON.parseObject(data,
                                OtherInfoModel.class);
                        activity.uiHandler.sendEmptyMessage(1001012);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so an empty reply, a bad status or an exception still resets
            // infoLoading.
            activity.infoLoading = false;
        }
    }
}
