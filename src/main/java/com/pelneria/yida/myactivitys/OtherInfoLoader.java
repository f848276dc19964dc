/*
 * Background task that fetches another user's profile by id and stores it on the activity. It
 * builds a JSON body with page 0 and sends other_id as a parameter. Only when the reply has a
 * non-null status equal to "ok" does it parse the data object into an OtherInfoModel and set its
 * id to the requested one. The activity's userInfoBusy flag is set before the request and cleared
 * in finally; when the status is missing or not "ok", otherInfo is left as it was.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Background task that loads other user's profile info from API.
 */
class OtherInfoLoader implements Runnable {

    private final String otherId;
    final NewHomeActivity activity;

    OtherInfoLoader(NewHomeActivity activity, String otherId) {
        this.activity = activity;
        this.otherId = otherId;
    }

    @Override
    public void run() {
        activity.userInfoBusy = true;
        try {
            String jsonText = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> params = new HashMap<>();
            params.put("other_id", otherId);
            String result = ApiClient.fetchOtherInfo(activity, params, jsonText);
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("status")) {
                    String status = jsonObject.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        String data = new JSONObject(result).getString("data").toString();
                        activity.otherInfo = JSON.parseObject(data, OtherInfoModel.class);
                        // Overwrites any id parsed from the data with the id that was requested.
                        activity.otherInfo.setId(otherId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.userInfoBusy = false;
        }
    }
}
