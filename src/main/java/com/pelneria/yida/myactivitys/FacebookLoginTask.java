/*
 * Background login step that takes a Facebook Graph profile JSON and builds a third-party login
 * request from its id, name and picture URL, then sends it through ApiClient. On an ok status it
 * also fetches the user's own info to pick up a phone number. Results are left in the activity's
 * pendingText and pendingAction fields, which FacebookLoginUiTask reads on the UI thread. The
 * finally block always clears loginInProgress and signals the handler.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;

import java.util.HashMap;

import org.json.JSONObject;

class FacebookLoginTask implements Runnable {
    final LoginActivity activity;
    private final String json;

    FacebookLoginTask(LoginActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonobject = new JSONObject(this.json);
            // A missing or null id or name falls back to an empty string rather than throwing.
            String facebookId = "";
            if (!jsonobject.isNull("id")) {
                facebookId = jsonobject.getString("id");
            }
            String facebookName = "";
            if (!jsonobject.isNull("name")) {
                facebookName = jsonobject.getString("name");
            }
            if (!jsonobject.isNull("email")) {
                jsonobject.getString("email");
            }
            String headUrl = "";
            // The avatar URL is nested as picture.data.url, and a missing level at any depth
            // leaves headUrl empty.
            if (!jsonobject.isNull("picture")) {
                Log.i("msghcf", "picture" + "");
                JSONObject jo = jsonobject.getJSONObject("picture");
                if (jo != null && !jo.isNull("data")) {
                    Log.i("msghcf", "data" + "");
                    jo = jo.getJSONObject("data");
                    if (jo != null) {
                        Log.i("msghcf", "jo1" + "");
                        if (!jo.isNull("url")) {
                            headUrl = jo.getString("url");
                        }
                    }
                }
            }
            Log.i("msghcf", "headUrl" + headUrl);
            // Without an id no request is sent and no UI task is posted, so only the finally block
            // runs.
            if (!TextUtils.isEmpty(facebookId)) {
                // The page entry is built by JsonParser and passed to the login call along with an
                // empty map.
                String page = JsonParser.encodeKeyValueEntry("", "page", "0");
                HashMap<String, String> map = new HashMap();
                JSONObject param = new JSONObject();
                param.put("type", "facebook");
                param.put("third_party_id", facebookId);
                param.put("third_party_url", headUrl);
                param.put("third_party_name", facebookName);
                String jsondata = param.toString();
                Log.i("msg", jsondata);
                // This is a blocking network call, and its raw response string is the only input
                // to the branches below.
                String intent = ApiClient.login(this.activity, map, jsondata, page);
                Log.i("msg", "jsonintent" + intent);
                // An empty response shows the toast with error code 1006 and posts no UI task.
                if (TextUtils.isEmpty(intent)) {
                    MsgUtils.postToastOnUiThread("登录失败，错误码1006", this.activity);
                } else {
                    com.alibaba.fastjson.JSONObject responseJSON = JSON.parseObject(intent);
                    com.alibaba.fastjson.JSONObject json = responseJSON.getJSONObject("data");
                    // The status is stored before the user data is parsed, so the UI task can
                    // branch on it.
                    this.activity.pendingText = responseJSON.getString("status");
                    Log.i("msg", "jsonintent" + json);
                    // String.valueOf turns a missing data object into the text "null" before
                    // parseUserJson sees it.
                    this.activity.parseUserJson(String.valueOf(json));
                    String informationJson;
                    String phone;
                    // Only an ok login triggers the second request for the user's own info, and
                    // any other status goes straight to the UI task unchanged.
                    if (this.activity.pendingText.equalsIgnoreCase("ok")) {
                        String pageinformation = JsonParser.encodeKeyValueEntry("", "page", "0");
                        HashMap<String, String> mapinformation = new HashMap();
                        Log.i("msg", mapinformation.toString());
                        informationJson = ApiClient.fetchSelfInfo(this.activity, mapinformation, pageinformation);
                        if (!TextUtils.isEmpty(informationJson)) {
                            UserInformationModel userInformationModel = JSON.parseObject(informationJson, UserInformationModel.class);
                            Log.i("hcfInformation", "hcfInformation" + userInformationModel.toString());
                            if (userInformationModel != null) {
                                phone = userInformationModel.getPhone();
                                // Only a non-empty phone is stored, trimmed, in pendingAction;
                                // otherwise pendingAction keeps whatever value it held before this
                                // run.
                                if (!TextUtils.isEmpty(phone)) {
                                    this.activity.pendingAction = phone.trim();
                                }
                            }
                        } else {
                            // An empty info response downgrades the result to "error", so the UI
                            // task shows the bad-credentials toast even though the login itself
                            // returned ok.
                            this.activity.pendingText = "error";
                        }
                    }
                    // The UI work is handed to the main thread and is posted only after a
                    // non-empty login response.
                    this.activity.runOnUiThread(new FacebookLoginUiTask(this));
                }
            }
        } catch (Exception e) {
            // Parse and network exceptions end here with error code 1000 instead of reaching the
            // UI task.
            e.printStackTrace();
            MsgUtils.postToastOnUiThread("登录失败，错误码1000", this.activity);
        } finally {
            // finally runs on every path, including the no-id and empty-response exits, so
            // loginInProgress is reset and message 1001053 always reaches the handler.
            this.activity.loginInProgress = false;
            this.activity.handler.sendEmptyMessage(1001053);
        }
    }
}
