/*
 * Background task that asks the server to cancel attention to one user, given by id. It sends a
 * page-0 entry and a map holding att_usrid, then parses the JSON reply. Only a status of "ok" sets
 * the activity's isAttentioned to "0" and sends code 1001054 to its handler.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

class AttUserTask implements Runnable {
    final PhotoGraphForOtherActivity activity;
    private final String userId;

    AttUserTask(PhotoGraphForOtherActivity photographForOtherActivity, String str) {
        this.activity = photographForOtherActivity;
        this.userId = str;
    }

    public void run() {
        try {
            String encodeKeyValueEntry = com.pelneria.yida.util.JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> hashMap = new HashMap<>();
            Log.i("msg", hashMap.toString());
            hashMap.put("att_usrid", this.userId);
            String requestCancelAttention = com.pelneria.yida.util.ApiClient.requestCancelAttention(this.activity, hashMap, encodeKeyValueEntry);
            Log.i("msg", "jsonintent" + requestCancelAttention);
            // An empty or null reply skips parsing, so isAttentioned keeps its value.
            if (!TextUtils.isEmpty(requestCancelAttention)) {
                JSONObject json = new JSONObject(requestCancelAttention);
                if (!json.isNull("status")) {
                    String string = json.getString("status");
                    if (!(TextUtils.isEmpty(string) || !string.equals("ok"))) {
                        this.activity.isAttentioned = "0";
                        this.activity.messageHandler.sendEmptyMessage(1001054);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success, failure or an exception, so another unfollow can start.
            this.activity.unfollowing = false;
        }
    }
}
