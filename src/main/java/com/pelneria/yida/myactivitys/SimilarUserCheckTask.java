/*
 * Sends a follow request for the given user id, passed as att_usrid together with a page-0 paging
 * string, and logs the raw reply. The reply is parsed as JSON and its status field is read. Any
 * exception from the request or from parsing is printed and swallowed, so this Runnable reports
 * nothing back to the activity.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A background task that sends an attention request for a similar user.
 */
class SimilarUserCheckTask implements Runnable {
    private final String userId;
    final SimilarActivity activity;

    SimilarUserCheckTask(SimilarActivity activity, String userId) {

        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {

        try {
            String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");

            HashMap<String, String> params = new HashMap<String, String>();
            Log.i("msg", params.toString());
            // The user id goes straight into the request map with no null or empty check.
            params.put("att_usrid", userId);// 被关注的用户ID
            String json3 = null;
            json3 = ApiClient.requestAttentionFriend(activity, params, jsonNumstr);
            Log.i("msg", "jsonintent"
                    + json3);
            if (!TextUtils.isEmpty(json3)) {
                // A reply that is not a JSON object makes this throw a JSONException, which falls
                // into the catch below.
                JSONObject jsonRoot = new JSONObject(json3);
                // isNull is true when status is missing or JSON null, so getString only runs when
                // a value is present.
                if (!jsonRoot.isNull("status")) {
                    String status3 = jsonRoot.getString("status");
                    if (!TextUtils.isEmpty(status3)) {
                        status3.equals("ok");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
