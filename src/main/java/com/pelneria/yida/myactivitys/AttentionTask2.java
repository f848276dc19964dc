/*
 * Runs off the UI thread to follow the user given by userId. It posts att_usrid with page 0 to the
 * attention endpoint and stores the reply's status on the activity. It always clears
 * attentionRequesting when it ends.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class AttentionTask2 implements Runnable {

    final FriendClubForPhoneActivity activity;
    private final String userId;

    AttentionTask2(FriendClubForPhoneActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void run() {
        try {
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap params = new HashMap();
            Log.i("msg", params.toString());
            params.put("att_usrid", userId);
            String response = ApiClient.requestAttentionFriend(activity, params, pageParam);
            Log.i("msg", "jsonintent" + response);
            if(!TextUtils.isEmpty(response)) {
                JSONObject result = JSON.parseObject(response);
                // Stores the status as it comes, null if the key is absent. Only the field is set;
                // nothing is posted to the handler.
                activity.attentionResult = result.getString("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so the flag drops back to false after a success, an empty reply
            // or a thrown exception alike.
            activity.attentionRequesting = false;
        }
    }
}
