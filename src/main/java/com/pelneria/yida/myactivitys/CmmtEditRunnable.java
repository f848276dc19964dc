package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts the typed text as a comment on targetId; status "ok" sends 1001012 (close with result),
 * anything else 90009000 (send failed).
 */
class CmmtEditRunnable implements Runnable {
    final CmmtEditActivity activity;

    CmmtEditRunnable(CmmtEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean ok = false;
        // True for the whole request and cleared in finally, even when the post throws.
        activity.sending = true;
        try {
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", activity.targetId);
            JSONObject json = new JSONObject();
            json.put("content", activity.contentInput.getText().toString());
            String result = ApiClient.commentUnit(activity, params, json.toString(), pageParam);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                JSONObject reply = new JSONObject(result);
                // A missing or null status, an empty reply or any exception leaves ok false.
                if (!reply.isNull("status") && "ok".equals(reply.getString("status"))) {
                    ok = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.sending = false;
        }
        // Sent after sending is cleared, so the handler never sees a finished request still marked
        // as sending.
        activity.handler.sendEmptyMessage(ok ? 1001012 : 90009000);
    }
}
