/*
 * Worker that unfollows userId by sending att_usrid to the cancel-attention endpoint. It notifies
 * the activity's handler only when the reply's status is ok. The cancelling flag is reset whatever
 * happens.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class CancelAttentionTask implements Runnable {

    final FriendClubForPhoneActivity activity;
    private final String userId;

    CancelAttentionTask(FriendClubForPhoneActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void run() {
        try {
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap param = new HashMap();
            Log.i("msg", param.toString());
            param.put("att_usrid", userId);
            String response = ApiClient.requestCancelAttention(activity, param, pageParam);
            Log.i("msg", "jsonintent" + response);
            if(!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if(!json.isNull("status")) {
                    String status = json.getString("status");
                    // The match is exact and case-sensitive, so a status of "OK", a missing status
                    // or a JSON null sends nothing.
                    if(!TextUtils.isEmpty(status) && status.equals("ok")) {
                        activity.handler.sendEmptyMessage(1001054);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the reply is not valid JSON and JSONObject throws, so the flag never
            // stays set after a failed call.
            activity.cancelling = false;
        }
    }
}
