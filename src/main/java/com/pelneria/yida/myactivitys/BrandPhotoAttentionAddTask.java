/*
 * A Runnable that follows the user given at construction. It sends that id as att_usrid to
 * ApiClient.requestAttentionFriend. Only when the reply's status field equals "ok" does it set the
 * activity's isAttention to "1" and post message 1001054 to uiHandler.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 添加关注的调用函数
 */
class BrandPhotoAttentionAddTask implements Runnable {
    final PhotoGraphForBrandActivity activity;
    /**
     * Id of the user to follow; it goes out as the att_usrid parameter.
     */
    private final String userId;

    BrandPhotoAttentionAddTask(PhotoGraphForBrandActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void run() {
        try {
            // The json argument carries only page "0"; the user id travels in the params map.
            String brandIdString = "0";
            String json = JsonParser.encodeKeyValueEntry("", "page", brandIdString);
            HashMap<String, String> params = new HashMap<>();
            Log.i("msg", params.toString());
            params.put("att_usrid", userId);
            String result = ApiClient.requestAttentionFriend(activity, params, json);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                // An empty reply, a missing or non-"ok" status, or any parse exception leaves
                // isAttention unchanged and sends no message.
                if (!object.isNull("status")) {
                    String status = object.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        activity.isAttention = "1";
                        activity.uiHandler.sendEmptyMessage(1001054);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so attentionRequesting is cleared whether the request succeeds, fails or
            // throws.
            activity.attentionRequesting = false;
        }
    }
}
