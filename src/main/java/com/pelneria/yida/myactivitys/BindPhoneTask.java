/*
 * Background task that binds a phone number on the registration screen. It first clears the
 * pending new user id, then sends the number as bindPhone. It stores the reply's status in
 * resultStatus and hands off to RegistResultRunnable2 on the UI thread.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

class BindPhoneTask implements Runnable {
    final RegistPhoneActivity activity;
    private final String phone;

    BindPhoneTask(RegistPhoneActivity registPhoneActivity, String str) {
        this.activity = registPhoneActivity;
        this.phone = str;
    }

    public void run() {
        try {
            this.activity.clearNewUserId();
            String encodeKeyValueEntry = com.pelneria.yida.util.JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("bindPhone", this.phone);
            String requestBindPhone = com.pelneria.yida.util.ApiClient.requestBindPhone(this.activity, hashMap, encodeKeyValueEntry);
            Log.i("msg", "jsonintent" + requestBindPhone);
            // An empty reply posts no result runnable at all. Only isRegisting is reset, by the
            // finally block.
            if (!TextUtils.isEmpty(requestBindPhone)) {
                JSONObject json = new JSONObject(requestBindPhone);
                // A missing status leaves resultStatus unchanged, but the result runnable still
                // runs.
                if (!(json == null || json.isNull("status"))) {
                    this.activity.resultStatus = json.getString("status");
                }
                this.activity.runOnUiThread(new RegistResultRunnable2(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.isRegisting = false;
        }
    }
}
