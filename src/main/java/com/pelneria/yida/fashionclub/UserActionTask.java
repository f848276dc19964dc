package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Cancels following the given user and refreshes the list only on an "ok" status.
 */
class UserActionTask implements Runnable {
    final FindFriendSecondFragment owner;
    private final String userId;

    UserActionTask(FindFriendSecondFragment fragment1, String s) {
        super();
        owner = fragment1;
        userId = s;
    }

    @Override
    public void run() {
        try {
            String request = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap params = new HashMap();
            Log.i("msg", params.toString());
            params.put("att_usrid", userId);
            String info = ApiClient.requestCancelAttention(owner.getActivity(), params, request);
            Log.i("msg", "jsonintent" + info);
            if (!TextUtils.isEmpty(info)) {
                JSONObject userActionJson = new JSONObject(info);
                // isNull also covers a JSON null value, so getString is never reached without a
                // usable status.
                if (!userActionJson.isNull("status")) {
                    String status = userActionJson.getString("status");
                    // Any status other than exactly "ok" sends no message and leaves the list
                    // unchanged.
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        owner.handler.sendEmptyMessage(1001054);
                    }
                }
            }
        } catch (Exception e) {
        e.printStackTrace();
        } finally {
            // Cleared in finally so another unfollow can start after a failure.
            owner.unfollowInProgress = false;
        }
    }
}
