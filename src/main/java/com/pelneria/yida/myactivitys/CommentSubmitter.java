/*
 * Posts the text of commentEditText as a comment on the current item, with the content in a JSON
 * body and the item id as a parameter. The reply counts as success only if it is JSON whose status
 * is exactly "ok", which sends message 1001012. Anything else, including an empty reply or an
 * exception, sends 90009001. The sending flag covers the whole call and is cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class CommentSubmitter implements Runnable{
    final NewNewMatchDressDetailActivity activity;

    CommentSubmitter(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void run() {
        activity.sending = true;
        try {
            String key = "";
            String isSquare2 = "0";
            key = JsonParser.encodeKeyValueEntry(key, "page", isSquare2);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", activity.itemId);
            Log.i("msg", params.toString());

            // The text is read on a worker thread and sent as it is, including an empty string.
            String comment = activity.commentEditText.getText().toString();

            JSONObject jsonParams = new JSONObject();
            // JSONObject escapes the comment, so quotes or newlines in the user's text still
            // produce valid JSON.
            jsonParams.put("content", comment);
            String body = jsonParams.toString();

            String jsonintent = ApiClient.commentUnit(activity, params, body, key);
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
                activity.handler.sendEmptyMessage(1001012);
            } else {
                activity.handler.sendEmptyMessage(90009001);
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(90009001);
        } finally {
            activity.sending = false;
        }
    }
}
