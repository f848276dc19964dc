/*
 * Fetches the current user's profile through ApiClient.fetchSelfInfo and parses the JSON with
 * fastjson into the static PersionalImfActivity.userInfo. It then signals the activity's handler
 * with an empty message 1001012. The isLoading flag is cleared at the end.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class PersonalInfoLoadTask implements Runnable {
    final PersionalImfActivity activity;

    PersonalInfoLoadTask(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void run() {
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> mapParams = new HashMap();
            Log.i("msg", mapParams.toString());
            String jsonIntent = ApiClient.fetchSelfInfo(activity, mapParams, json);
            Log.i("msg", "jsonintent" + jsonIntent);
            // An empty reply leaves userInfo as it was and sends no message.
            if (!TextUtils.isEmpty(jsonIntent)) {
                PersionalImfActivity.userInfo = JSON.parseObject(jsonIntent, UserInformationModel.class);
                Log.i("hcfInformation", "hcfInformation" + PersionalImfActivity.userInfo.toString());
                this.activity.handler.sendEmptyMessage(1001012);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared after success, an empty reply or an exception alike; a parse failure skips
            // the message but still ends loading.
            this.activity.isLoading = false;
        }
    }
}
