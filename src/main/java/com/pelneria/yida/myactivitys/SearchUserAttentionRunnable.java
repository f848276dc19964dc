/*
 * Sends a follow request for one user found by search, passing attUserId as att_usrid through
 * ApiClient.requestAttentionFriend and logging the raw response. The status is read from the
 * response, but the run neither updates the activity nor sends its handler a message, and errors
 * only print a stack trace.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class SearchUserAttentionRunnable implements Runnable {
    final SearchUserResultActivity activity;
    private final String attUserId;

    SearchUserAttentionRunnable(SearchUserResultActivity paramSearchUserResultActivity, String paramString) {
        this.activity = paramSearchUserResultActivity;
        this.attUserId = paramString;
    }

    @Override
    public void run() {
        try {
            String str1 = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> localHashMap = new HashMap<>();
            Log.i("msg", localHashMap.toString());
            localHashMap.put("att_usrid", this.attUserId);
            String str2 = ApiClient.requestAttentionFriend(this.activity, localHashMap, str1);
            Log.i("msg", "jsonintent" + str2);
            // a null or empty response ends the run without parsing; malformed JSON throws and
            // lands in the catch below.
            if (!TextUtils.isEmpty(str2)) {
                JSONObject localJSONObject1 = new JSONObject(str2);
                if (!localJSONObject1.isNull("status")) {
                    String str3 = localJSONObject1.getString("status");
                    if (!TextUtils.isEmpty(str3)) {
                        str3.equals("ok");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
