/*
 * Sends an invitation code to ApiClient.doCheckInvitationCode as the JSON body {"invition_code":
 * ...}, together with an empty parameter map and a value built from a page entry of "0". The reply
 * is only written to the log, and the activity's isLoading flag is cleared whatever happens.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class InviteCodeSubmitTask implements Runnable {
    private final String invitionCode;
    final NewUserInfoActivity activity;

    InviteCodeSubmitTask(NewUserInfoActivity param, String paramString) {
        this.activity = param;
        this.invitionCode = paramString;
    }

    @Override
    public void run() {
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> mapParams = new HashMap();
            Log.i("msg", mapParams.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("invition_code", invitionCode);
            String jsonIntent = jsonObject.toString();
            String result = ApiClient.doCheckInvitationCode(activity,mapParams, jsonIntent, json);
            Log.i("msg", "jsonintent" + result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and exception, so isLoading never stays set once this task
            // ends.
            activity.isLoading = false;
        }
    }
}
