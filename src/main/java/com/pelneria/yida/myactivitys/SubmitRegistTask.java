/*
 * Background task that uploads the registration profile. Sex, age, body height, body fat and style
 * go into one JSON body, under keys such as body_high and body_fat. The body is sent by
 * uploadSelfInfo along with an empty map and a page-0 entry. The reply's status lands in
 * pendingInfo for RegistResultRunnable on the UI thread, and submitting is cleared at the end.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class SubmitRegistTask implements Runnable {
    final RegistNewInfoActivity activity;

    SubmitRegistTask(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void run() {
        try {
            String encodeKeyValueEntry = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> hashMap = new HashMap<>();
            // org.json's put with a null value removes the key, so any unset field is simply left
            // out of the body.
            JSONObject json = new JSONObject();
            json.put("sex", this.activity.sex);
            json.put("age", this.activity.age);
            json.put("body_high", this.activity.bodyHeight);
            json.put("body_fat", this.activity.bodyFat);
            json.put("style", this.activity.style);
            String body = json.toString();
            Log.i("msg", hashMap.toString());
            Log.i("msg", "JSON" + json.toString());
            String uploadSelfInfo = ApiClient.uploadSelfInfo(this.activity, hashMap, body, encodeKeyValueEntry);
            Log.i("msg", "jsonintent" + uploadSelfInfo);
            // With an empty reply an empty status is posted, so the result runnable that dismisses
            // the loading dialog still runs.
            if (!TextUtils.isEmpty(uploadSelfInfo)) {
                // fastjson parses the reply here. Text that is not JSON throws and goes to the
                // catch block.
                this.activity.pendingInfo = JSON.parseObject(uploadSelfInfo).getString("status");
            } else {
                this.activity.pendingInfo = "";
            }
            this.activity.runOnUiThread(new RegistResultRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception an empty status is posted as well, so the dialog is still dismissed
            // and the failure toast is shown.
            this.activity.pendingInfo = "";
            this.activity.runOnUiThread(new RegistResultRunnable(this));
        } finally {
            this.activity.submitting = false;
        }
    }
}
