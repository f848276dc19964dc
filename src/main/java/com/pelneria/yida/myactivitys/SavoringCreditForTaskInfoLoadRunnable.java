/*
 * Fetches the current user's profile info for the credit task screen. The user id from
 * configHelper becomes the other_id parameter, and a response whose status is "ok" has its data
 * parsed into an OtherInfoModel stored in otherInfo, after which the handler gets message 1001054.
 * requestSent is true for the whole run and is cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class SavoringCreditForTaskInfoLoadRunnable implements Runnable {
    final SavoringCreditForTaskActivity activity;

    SavoringCreditForTaskInfoLoadRunnable(SavoringCreditForTaskActivity paramSavoringCreditForTaskActivity) {
        this.activity = paramSavoringCreditForTaskActivity;
    }

    @Override
    public void run() {
        this.activity.requestSent = true;
        try {
            String str1 = this.activity.configHelper.getUsrid();
            String str2 = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("other_id", str1);
            String str3 = ApiClient.fetchOtherInfo(this.activity, localHashMap, str2);
            if (!TextUtils.isEmpty(str3)) {
                JSONObject localJSONObject1 = new JSONObject(str3);
                // a missing status, a status other than "ok" or an empty response leaves otherInfo
                // unchanged and sends no message.
                if (!localJSONObject1.isNull("status")) {
                    String str4 = localJSONObject1.getString("status");
                    if ((!TextUtils.isEmpty(str4)) && (str4.equals("ok"))) {
                        // org.json's getString returns a nested object as its JSON text, which
                        // fastjson then maps onto the model.
                        String str5 = new JSONObject(str3).getString("data").toString();
                        this.activity.otherInfo = JSON.parseObject(str5, OtherInfoModel.class);
                        this.activity.handler.sendEmptyMessage(1001054);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.requestSent = false;
        }
    }
}
