/*
 * Gathers the fields of NewUserInfoActivity into a JSON object and uploads it through
 * ApiClient.uploadSelfInfo. It stores the reply's "status" in the activity's imageUrl field.
 * SaveResultUiTask is then posted to the UI thread to report the outcome.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class UserInfoSaveTask implements Runnable {
    final NewUserInfoActivity activity;

    UserInfoSaveTask(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void run() {
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> mapParams = new HashMap();
            JSONObject jsonObject = new JSONObject();
            // Keys use the server's names as written, including "erea"; the birthday value comes
            // from ageEdit and the work value from occupationEdit.
            jsonObject.put("name", activity.nicknameEdit.getText().toString());
            jsonObject.put("phone", activity.mobileEdit.getText().toString());
            jsonObject.put("mail", activity.emailEdit.getText().toString());
            jsonObject.put("introduce", activity.introEdit.getText().toString());
            jsonObject.put("erea", activity.areaContent.getText().toString());
            jsonObject.put("birthday", activity.ageEdit.getText().toString());
            jsonObject.put("sex", activity.sexContent.getText().toString());
            jsonObject.put("work", activity.occupationEdit.getText().toString());
            String jsonIntent = jsonObject.toString();
            Log.i("msg", mapParams.toString());
            Log.i("msg", "JSON" + jsonObject.toString());
            String result = ApiClient.uploadSelfInfo(activity, mapParams, jsonIntent, json);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                com.alibaba.fastjson.JSONObject jsonRes = JSON.parseObject(result);
                activity.imageUrl = jsonRes.getString("status");
            } else {
                activity.imageUrl = "";
            }
            // The result is shown on the UI thread; an empty reply or an error shows the failure.
            activity.runOnUiThread(new SaveResultUiTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing imageUrl makes the posted result task show the failure, so a thrown
            // exception is reported like an empty reply.
            activity.imageUrl = "";
            activity.runOnUiThread(new SaveResultUiTask(this));
        } finally {
            // This runs right after the UI task is posted, so isSubmitting can be false before the
            // result is shown.
            activity.isSubmitting = false;
        }
    }
}
