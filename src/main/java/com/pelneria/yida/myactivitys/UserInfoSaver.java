/*
 * Uploads the profile fields typed into the user info activity and reports the outcome on the UI
 * thread. It packs eight form values into a JSON object and sends it with an empty parameter map.
 * The reply's status text goes into the activity's newstring, and a UserInfoSubmitResult is posted
 * to show success or failure. Each path, including an exception, posts that result, and isSaving
 * is cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class UserInfoSaver implements Runnable {
    final UserInfoActivity activity;

    UserInfoSaver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String js =  JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> params = new HashMap<>();
            JSONObject json=new JSONObject();
            // The key strings go into the JSON passed to uploadSelfInfo exactly as written, so
            // changing one changes the request content.
            json.put("name", activity.nicknameEdit.getText().toString());
            json.put("phone", activity.mobileEdit.getText().toString());
            json.put("mail", activity.emailEdit.getText().toString());
            json.put("introduce", activity.introductionEdit.getText().toString());
            json.put("erea", activity.area_content_textview.getText().toString());
            json.put("birthday", activity.ageEdit.getText().toString());
            json.put("sex", activity.sex_content_textview.getText().toString());
            json.put("work", activity.occupationEdit.getText().toString());
            String jsondata=json.toString();
            Log.i("msg",params.toString());
            Log.i("msg","JSON"+json.toString());

            // An empty or null response still posts the result callback, with an empty status.
            String jsonintent = ApiClient.uploadSelfInfo(activity,params,jsondata, js);
            Log.i("msg", "jsonintent"+ jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                // A reply without a status field leaves newstring null, which UserInfoSubmitResult
                // treats as a failure.
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSON.parseObject(jsonintent);
                activity.newstring = jo.getString("status");
                activity.runOnUiThread(new UserInfoSubmitResult(this));
            } else {
                activity.newstring = "";
                activity.runOnUiThread(new UserInfoSubmitResult(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.newstring = "";
            activity.runOnUiThread(new UserInfoSubmitResult(this));
        } finally {
            activity.isSaving = false;
        }
    }
}
