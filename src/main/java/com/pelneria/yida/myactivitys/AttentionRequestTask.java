/*
 * Sends one follow request for a single user id from a background run, using
 * ApiClient.requestAttentionFriend with the owning FriendClubForMeActivity as context. A non-empty
 * reply is parsed as JSON and its status field is read, and exceptions, including malformed JSON,
 * are caught and printed so they do not escape run.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class AttentionRequestTask implements Runnable {
    final FriendClubForMeActivity activity;
    private final String attUserId;

    AttentionRequestTask(FriendClubForMeActivity friendClubForMeActivity, String str) {
        activity = friendClubForMeActivity;
        attUserId = str;
    }

    @Override
    public void run() {
        try {
            // The encoded query string carries only page 0 and is sent alongside the map.
            String str = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> hashMap = new HashMap<>();
            // The target user id is the only entry in the request map.
            hashMap.put("att_usrid", attUserId);
            Log.i("msg", hashMap.toString());
            String attentionFriend = ApiClient.requestAttentionFriend(activity, hashMap, str);
            // A null or empty reply skips parsing.
            if (!TextUtils.isEmpty(attentionFriend)) {
                JSONObject jSONObject = new JSONObject(attentionFriend);
                if (!jSONObject.isNull("status")) {
                    String string = jSONObject.getString("status");
                    if (!TextUtils.isEmpty(string)) {
                        string.equals("ok");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
