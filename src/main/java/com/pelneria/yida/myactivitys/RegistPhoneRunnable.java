/*
 * Registers an account by phone: it reads the phone number, dialing-code view and password from
 * the registration activity, sends them as a JSON body through ApiClient.register, and passes the
 * response's data object to the activity's parseNewUser. The response status is stored in the
 * activity's resultStatus for later steps to read, and pollingStarted is cleared when the run
 * ends, whether the run succeeded or threw.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class RegistPhoneRunnable implements Runnable {
    final RegisterLoginActivity activity;

    RegistPhoneRunnable(RegisterLoginActivity paramRegisterLoginActivity) {
        this.activity = paramRegisterLoginActivity;
    }

    @Override
    public void run() {
        try {
            String str1 = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> localHashMap = new HashMap<>();
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("phone", this.activity.phoneInput.getText().toString());
            String str2 = this.activity.phoneCodeView.getText().toString();
            // the dialing-code view may show a leading plus sign, so "+86" is sent as "86" in
            // phone_prefix.
            if (str2.contains("+")) {
                str2 = str2.replace("+", "").trim();
            }
            localJSONObject.put("phone_prefix", str2);
            localJSONObject.put("phone_pwd", this.activity.passwordInput.getText().toString());
            String str3 = localJSONObject.toString();
            Log.i("msg", localHashMap.toString());
            // the request body holds the password, so it is not logged
            Log.i("msg", "rejist");
            String str4 = ApiClient.register(this.activity, localHashMap, str3, str1);
            Log.i("msg", "jsonintent" + str4);
            // a null or empty response skips parsing and leaves resultStatus as it was.
            if (!TextUtils.isEmpty(str4)) {
                com.alibaba.fastjson.JSONObject jSONObject1 = JSON.parseObject(str4);
                com.alibaba.fastjson.JSONObject jSONObject2 = jSONObject1.getJSONObject("data");
                this.activity.resultStatus = jSONObject1.getString("status");
                Log.i("msg", "jsonintent" + jSONObject2);
                activity.parseNewUser(String.valueOf(jSONObject2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // cleared in finally so the flag resets even when the request or the JSON parsing
            // throws.
            this.activity.pollingStarted = false;
        }
    }
}
