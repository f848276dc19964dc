/*
 * Posts the text in the comment input for the activity's current source on a worker thread,
 * wrapped as a JSON object with a content field. The reply counts as success only when its status
 * field is exactly ok, which sends message 1001012. Any other status, an empty reply or an
 * exception sends 90009001 instead. The sending flag is set for the whole run and cleared in
 * finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class CommentSubmitTask implements Runnable {
    final NewMatchDressDetailActivity activity;

    CommentSubmitTask(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean rs = false;
        this.activity.sending = true;
        try {
            String nPageParam = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", this.activity.sourceId);
            Log.i("msg", params.toString());
            String content = this.activity.cmmtInput.getText().toString();
            JSONObject json = new JSONObject();
            json.put("content", content);
            String cs = json.toString();
            String DATA = ApiClient.commentUnit(this.activity, params, cs,
                    nPageParam);
            Log.i("msg", "jsonintent" + DATA);
            if (!TextUtils.isEmpty(DATA)) {
                // A reply that is not valid JSON throws into the catch below, which reports
                // failure the same way as a non-ok status.
                JSONObject jsonobj = new JSONObject(DATA);
                if (!jsonobj.isNull("status")) {
                    String tempStr = jsonobj.getString("status");
                    if (!TextUtils.isEmpty(tempStr)) {
                        if (tempStr.equals("ok")) {
                            rs = true;
                        }
                    }
                }
            }
            if (!rs) {
                this.activity.handler.sendEmptyMessage(90009001);
            } else {
                this.activity.handler.sendEmptyMessage(1001012);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(90009001);
        } finally {
            this.activity.sending = false;
        }
    }
}
