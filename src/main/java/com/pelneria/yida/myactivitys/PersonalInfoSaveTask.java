/*
 * Collects the profile shown on PersionalImfActivity, mostly from its static text views, into one
 * JSON object. It uploads that through ApiClient.uploadSelfInfo and stores the reply's "status" in
 * saveStatus. The finally block clears isSaving and hands off to PersonalInfoSaveResultTask on the
 * UI thread, which reads that status.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class PersonalInfoSaveTask implements Runnable {
    final PersionalImfActivity activity;

    PersonalInfoSaveTask(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void run() {
        // Reset before the call so that a status left by an earlier save cannot pass as "ok" if
        // this one fails.
        activity.saveStatus = "";
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> mapParams = new HashMap();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("name", PersionalImfActivity.nameText.getText().toString());
            jsonObject.put("phone", PersionalImfActivity.phoneText.getText().toString());
            jsonObject.put("mail", PersionalImfActivity.mailText.getText().toString());
            jsonObject.put("main_page", PersionalImfActivity.mainPageText.getText().toString());
            jsonObject.put("introduce", activity.introduceEdit.getText().toString());
            jsonObject.put("erea", PersionalImfActivity.areaText.getText().toString());
            jsonObject.put("birthday", PersionalImfActivity.birthdayText.getText().toString());
            jsonObject.put("sex", PersionalImfActivity.sexText.getText().toString());
            // Height carries the " cm" suffix the height picker adds; the unit and all spaces are
            // removed, so "170 cm" becomes "170".
            String height = PersionalImfActivity.highText.getText().toString();
            if (height.contains("cm")) height = height.replace("cm", "");
            if (height.contains(" ")) height = height.replace(" ", "");
            jsonObject.put("high", height);
            // Weight is treated the same way, so "60 kg" becomes "60".
            String weight = PersionalImfActivity.weightText.getText().toString();
            if (weight.contains("kg")) weight = weight.replace("kg", "");
            if (weight.contains(" ")) weight = weight.replace(" ", "");
            jsonObject.put("weight", weight);
            jsonObject.put("face_color", activity.faceColor);
            // love_mark is the selectedTags list passed through JsonParser.joinWithComma.
            jsonObject.put("love_mark", JsonParser.joinWithComma(PersionalImfActivity.selectedTags));

            String jsonIntent = jsonObject.toString();
            Log.i("msg", mapParams.toString());
            Log.i("msg", "JSON" + jsonObject.toString());

            String result = ApiClient.uploadSelfInfo(activity, mapParams, jsonIntent, json);
            Log.i("msg", "jsonintent" + result);
            // An empty reply or an exception leaves saveStatus empty, which the result task treats
            // as failure.
            if (!TextUtils.isEmpty(result)) {
                com.alibaba.fastjson.JSONObject jsonRes = JSON.parseObject(result);
                activity.saveStatus = jsonRes.getString("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome, so the result task always runs and the saving flag never
            // stays set.
            activity.isSaving = false;
            activity.runOnUiThread(new PersonalInfoSaveResultTask(this));
        }
    }
}
