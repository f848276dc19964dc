/*
 * Registers a share for NewMaterialForSingleFActivity by sending the sender id and the stored user
 * id to ApiClient.shareRegister. It then posts a ShareDispatchTask with the returned share_id to
 * the UI thread. isSharing is true for the request and cleared in finally. An empty reply posts a
 * toast with 101, a missing or null share_id one with 102, and an unparseable reply is only
 * printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ShareRequestTask2 implements Runnable {

    final NewMaterialForSingleFActivity activity;
    private final String tag;
    private final int shareType;
    private final String senderId;

    ShareRequestTask2(NewMaterialForSingleFActivity activity, String tag, int shareType, String senderId) {
        this.activity = activity;
        this.tag = tag;
        this.shareType = shareType;
        this.senderId = senderId;
    }

    @Override
    public void run() {
        activity.isSharing = true;
        String currentTag = tag;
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

                if (!jsonObj.isNull("share_id")) {
                    String shareId = jsonObj.getString("share_id");
                    // runOnUiThread only posts the dispatch from this worker thread, so isSharing
                    // may already be false when the share itself starts.
                    activity.runOnUiThread(new ShareDispatchTask(this, type, tag, senderId, shareId));
                } else {
                    activity.postToast("分享失败，102");
                }
            } else {
                activity.postToast("分享失败，101");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.isSharing = false;
        }
    }
}
