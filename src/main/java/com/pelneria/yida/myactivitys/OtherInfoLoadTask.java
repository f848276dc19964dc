/*
 * Background task that fetches another user's profile, sending the activity's userId as other_id.
 * When the reply's status is "ok", its data field is parsed with fastjson into an OtherInfoModel
 * stored on the activity. Code 1001012 is then sent to the handler. otherInfoLoaded is true only
 * while the task runs, because the finally block resets it.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;

import java.util.HashMap;

import org.json.JSONObject;

class OtherInfoLoadTask implements Runnable {
    final PhotoGraphForOtherActivity activity;

    OtherInfoLoadTask(PhotoGraphForOtherActivity photographForOtherActivity) {
        this.activity = photographForOtherActivity;
    }

    public void run() {
        this.activity.otherInfoLoaded = true;
        try {
            String encodeKeyValueEntry = com.pelneria.yida.util.JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("other_id", this.activity.userId);
            String fetchOtherInfo = com.pelneria.yida.util.ApiClient.fetchOtherInfo(this.activity, hashMap, encodeKeyValueEntry);
            if (!TextUtils.isEmpty(fetchOtherInfo)) {
                JSONObject json = new JSONObject(fetchOtherInfo);
                if (!json.isNull("status")) {
                    String string = json.getString("status");
                    if (!(TextUtils.isEmpty(string) || !string.equals("ok"))) {
                        // The reply is parsed a second time here to read data. A missing data key
                        // throws and is caught, so no message is sent.
                        this.activity.otherInfo = JSON.parseObject(new JSONObject(fetchOtherInfo).getString("data").toString(), OtherInfoModel.class);
                        this.activity.messageHandler.sendEmptyMessage(1001012);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.otherInfoLoaded = false;
        }
    }
}
