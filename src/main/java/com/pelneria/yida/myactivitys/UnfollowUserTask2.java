/*
 * Cancels following the given user from a worker thread. A JSON reply with status "ok" sets
 * attentionState to "0" and sends 1001054, the same message the follow task sends. The message
 * alone therefore does not say which action succeeded; attentionState does. Any other reply or an
 * exception changes nothing and is only printed. unfollowPending is cleared in finally either way.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class UnfollowUserTask2 implements Runnable {

    final NewNewMatchDressDetailActivity activity;

    /**
     * User to unfollow, sent to the server as att_usrid.
     */
    private final String userId;

    UnfollowUserTask2(NewNewMatchDressDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            String key = "";
            String isSquare2 = "0";
            key = JsonParser.encodeKeyValueEntry(key, "page", isSquare2);
            HashMap<String, String> params = new HashMap<String, String>();
            Log.i("msg", params.toString());
            params.put("att_usrid", userId);
            String jsonintent = ApiClient.requestCancelAttention(activity, params, key);//核心网络请求数据
            Log.i("msg", "jsonintent" + jsonintent);
            boolean ok = false;
            if (!TextUtils.isEmpty(jsonintent)) {
                JSONObject object = new JSONObject(jsonintent);
                if (!object.isNull("status")) {
                    String status = object.getString("status");
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("ok")) {
                            ok = true;
                        }
                    }
                }
            }
            if (ok) {
                // Updated before the message is sent, so the handler sees the new value.
                activity.attentionState = "0";
                //取消关注操作成功之后,发送一个事件
                activity.handler.sendEmptyMessage(1001054);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.unfollowPending = false;
        }
    }
}
