/*
 * Background job that sends an attention request for one user through
 * ApiClient.requestAttentionFriend. The user id goes in the map as att_usrid, and the parameter
 * string carries page=0. A non-empty reply is parsed as JSON and its status field read.
 * Exceptions, including a reply that is not valid JSON, are only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class UserAttentionTask implements Runnable {
    final FriendClubForMeNewActivity activity;
    private final String userId;

    UserAttentionTask(FriendClubForMeNewActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void run() {
        try {
            String result = null;
            String params = "";
            params = JsonParser.encodeKeyValueEntry(params, "page", "0");
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("att_usrid", userId);
            Log.i("msg", maps.toString());
            result = ApiClient.requestAttentionFriend(activity, maps, params);
            if (!TextUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                // isNull is true both for a missing status key and for an explicit JSON null, so
                // getString is reached only when a value is present.
                if (!obj.isNull("status")) {
                    String status = obj.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
