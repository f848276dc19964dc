/*
 * Registers a share with the server for NewNewMatchDressDetailActivity, sending the sender id and
 * the stored user id. On success it posts a MatchDressShareDispatchTask to the UI thread with the
 * returned share_id. An empty reply posts a toast ending in 101 and a reply without share_id one
 * ending in 102. A malformed reply throws and is only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class MatchDressShareTask implements Runnable {

    final NewNewMatchDressDetailActivity activity;
    private final String tag;
    private final int shareType;
    private final String senderId;

    MatchDressShareTask(NewNewMatchDressDetailActivity activity, String tag, int shareType, String senderId) {
        this.activity = activity;
        this.tag = tag;
        this.shareType = shareType;
        this.senderId = senderId;
    }

    @Override
    public void run() {
        // shareProcessing is true for the whole request and is always cleared in finally.
        activity.shareProcessing = true;
        String currentTag = tag;
        // The user id is read from configHelper on this worker thread before the request goes out.
        String userId = activity.configHelper.getUsrid();
        int type = shareType;
        try {
            String jsonPageNum = JsonParser.encodeKeyValueEntry("", "page", "0");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sender_id", senderId);
            params.put("user_id", userId);

            Log.i("msg", params.toString());

            String result = ApiClient.shareRegister(activity, params,
                    jsonPageNum);

            Log.i("msg", "jsonintent" + result);

            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObj = new JSONObject(result);
                // isNull is true both when share_id is absent and when it is JSON null, so either
                // case takes the 102 path.
                if (!jsonObj.isNull("share_id")) {
                    String shareId = jsonObj.getString("share_id");
                    // The dispatch task gets this task so it can reach the activity. Because
                    // runOnUiThread only posts it from this worker thread, shareProcessing may
                    // already be false by the time the dispatch runs.
                    activity.runOnUiThread(new MatchDressShareDispatchTask(this, type, tag, senderId, shareId));
                } else {
                    activity.postToast("分享失败，102");
                }
            } else {
                activity.postToast("分享失败，101");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.shareProcessing = false;
        }
    }
}
