/*
 * Background Weixin login that marks a login as running and clears the previous result fields. If
 * WeixinAuth reports authorization, it fetches the Weixin user info, copies the nickname, openid,
 * avatar URL and unionid into a WeixinUserModel, and sends a third-party login with them. Status
 * and phone end up in pendingText and pendingAction for WeixinLoginUiTask on the UI thread.
 * Without authorization the handler gets message 1001002 instead, and the finally block always
 * clears loginInProgress and sends 1001053.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.models.WeixinUserModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.WeixinAuth;

import java.util.HashMap;

import org.json.JSONObject;

class WeixinLoginTask implements Runnable {
    final LoginActivity activity;

    WeixinLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Results from an earlier attempt are wiped first, so the UI task only sees values set by
        // this run.
        this.activity.loginInProgress = true;
        this.activity.pendingText = null;
        this.activity.pendingAction = null;
        String json;
        JSONObject jo;
        String page;
        HashMap<String, String> map;
        JSONObject param;
        String jsondata;
        String intent;
        com.alibaba.fastjson.JSONObject json1;
        String pageinformation;
        HashMap<String, String> mapinformation;
        String informationJson;
        UserInformationModel userInformationModel;
        String phone;
        try {
            Log.i("msg", "weixin login send");
            if (WeixinAuth.isAuthorized(this.activity)) {
                json = WeixinAuth.getUserInfo(this.activity);
                // An empty user-info reply stops here with the toast for error code 1002.
                if (TextUtils.isEmpty(json)) {
                    MsgUtils.postToastOnUiThread("登录失败，错误码1002", this.activity);
                } else {
                    jo = new JSONObject(json);
                    WeixinUserModel wun = null;
                    // jo is a freshly built object, so wun is always created here, and absent
                    // fields are simply not copied into it.
                    if (jo != null) {
                        wun = new WeixinUserModel();
                        if (!jo.isNull("nickname")) {
                            wun.setNickname(jo.getString("nickname"));
                        }
                        if (!jo.isNull("openid")) {
                            wun.setOpenid(jo.getString("openid"));
                        }
                        if (!jo.isNull("headimgurl")) {
                            wun.setHeadimgurl(jo.getString("headimgurl"));
                        }
                        if (!jo.isNull("unionid")) {
                            wun.setUnionid(jo.getString("unionid"));
                        }
                    }
                    if (wun != null) {
                        Log.i("msg", "wun" + wun.toString());
                        page = JsonParser.encodeKeyValueEntry("", "page", "0");
                        map = new HashMap();
                        param = new JSONObject();
                        param.put("type", "weixin");
                        // The openid is the value sent to the server as the third-party id.
                        param.put("third_party_id", wun.getOpenid());
                        param.put("third_party_url", wun.getHeadimgurl());
                        param.put("third_party_name", wun.getNickname());
                        jsondata = param.toString();
                        Log.i("msg", map.toString());
                        // This is a blocking login call, and an empty reply shows error code 1001
                        // without posting a UI task.
                        intent = ApiClient.login(this.activity, map, jsondata, page);
                        Log.i("msg", "jsonintent" + intent);
                        if (TextUtils.isEmpty(intent)) {
                            MsgUtils.postToastOnUiThread("登录失败，错误码1001", this.activity);
                        } else {
                            json1 = JSON.parseObject(intent);
                            com.alibaba.fastjson.JSONObject json11 = json1.getJSONObject("data");
                            // The status is stored before the user data is parsed, so
                            // WeixinLoginUiTask can branch on it.
                            this.activity.pendingText = json1.getString("status");
                            Log.i("msg", "jsonintent" + json11);
                            // String.valueOf turns a missing data object into the text "null"
                            // before parseUserJson sees it.
                            this.activity.parseUserJson(String.valueOf(json11));
                            // Only an ok login fetches the user's own info, looking for a phone
                            // number.
                            if (this.activity.pendingText.equalsIgnoreCase("ok")) {
                                pageinformation = JsonParser.encodeKeyValueEntry("", "page", "0");
                                mapinformation = new HashMap();
                                Log.i("msg", mapinformation.toString());
                                informationJson = ApiClient.fetchSelfInfo(this.activity, mapinformation, pageinformation);
                                if (!TextUtils.isEmpty(informationJson)) {
                                    userInformationModel = JSON.parseObject(informationJson, UserInformationModel.class);
                                    Log.i("hcfInformation", "hcfInformation" + userInformationModel.toString());
                                    if (userInformationModel != null) {
                                        phone = userInformationModel.getPhone();
                                        // A non-empty phone is trimmed into pendingAction;
                                        // otherwise pendingAction stays null from the reset at the
                                        // top.
                                        if (!TextUtils.isEmpty(phone)) {
                                            this.activity.pendingAction = phone.trim();
                                        }
                                    }
                                } else {
                                    // An empty info reply turns the outcome into "error" despite
                                    // the ok login.
                                    this.activity.pendingText = "error";
                                }
                            }
                            // This is posted only after a non-empty login reply, and every earlier
                            // failure ends with a toast or the not-authorized message instead.
                            this.activity.runOnUiThread(new WeixinLoginUiTask(this));
                        }
                    }
                }
            } else {
                // When not authorized, the handler is told through message 1001002 and no toast is
                // shown.
                this.activity.handler.sendEmptyMessage(1001002);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as malformed JSON, shows the toast for error code 1000.
            MsgUtils.postToastOnUiThread("登录失败，错误码1000", this.activity);
        } finally {
            // This runs on every path, so the loginInProgress flag set at the top is always
            // cleared and 1001053 is always sent.
            this.activity.loginInProgress = false;
            this.activity.handler.sendEmptyMessage(1001053);
        }
    }
}
