/*
 * Sends the feedbackInput text through ApiClient.sendUserMessage as a JSON body with a content
 * field, plus page 0 and a fixed to_user_id parameter. The response's status string is stored in
 * feedbackText before FeedBackToastTask is posted to the UI thread to read it. submitting is
 * cleared in finally whether or not the send worked.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends the feedback content to the backend API.
 */
class FeedBackSendTask implements Runnable {
    final FeedBackSettingActivity activity;

    FeedBackSendTask(FeedBackSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> params = new HashMap<>();
            params.put("to_user_id", "10015");
            JSONObject result = new JSONObject();
            result.put("content", activity.feedbackInput.getText().toString());

            String reuslt_string = result.toString();
            Log.i("msg", params.toString());
            String jsonIntent = ApiClient.sendUserMessage(activity, params, reuslt_string, json);
            Log.i("msg", "jsonintent" + jsonIntent);
            // An empty response posts nothing and leaves feedbackText unchanged.
            if (!TextUtils.isEmpty(jsonIntent)) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonIntent);
                activity.feedbackText = jsonObject.getString("status");
                activity.runOnUiThread(new FeedBackToastTask(this));
                Log.i("msg", "status" + activity.feedbackText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.submitting = false;
        }
    }
}
