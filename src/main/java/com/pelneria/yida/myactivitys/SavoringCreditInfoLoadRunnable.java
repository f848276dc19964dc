/*
 * Fetches the current user's profile info for the credit screen: the user id from configHelper is
 * sent as other_id, and an "ok" response has its data parsed into an OtherInfoModel kept in
 * creditInfo, followed by message 1001054 to the handler.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class SavoringCreditInfoLoadRunnable implements Runnable {
    final SavoringCreditActivity activity;

    SavoringCreditInfoLoadRunnable(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void run() {
        // raised before the try, so loading is already true while configHelper is read; finally
        // always lowers it, even after an exception.
        this.activity.loading = true;
        try {
            String str1 = this.activity.configHelper.getUsrid();
            String str2 = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("other_id", str1);
            String str3 = ApiClient.fetchOtherInfo(this.activity, localHashMap, str2);
            if (!TextUtils.isEmpty(str3)) {
                JSONObject localJSONObject1 = new JSONObject(str3);
                if (!localJSONObject1.isNull("status")) {
                    String str4 = localJSONObject1.getString("status");
                    // an empty response, a missing status or any status other than "ok" leaves
                    // creditInfo as it was and sends no message.
                    if ((!TextUtils.isEmpty(str4)) && (str4.equals("ok"))) {
                        String str5 = new JSONObject(str3).getString("data").toString();
                        this.activity.creditInfo = JSON.parseObject(str5, OtherInfoModel.class);
                        this.activity.handler.sendEmptyMessage(1001054);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.loading = false;
        }
    }
}
