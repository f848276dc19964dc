/*
 * A Runnable that unfollows the user given at construction. It sends that id as att_usrid to
 * ApiClient.requestCancelAttention. Only when the reply's status field equals "ok" does it set the
 * activity's isAttention to "0" and post message 1001054 to uiHandler.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 取消关注的调用函数
 */
class BrandPhotoAttentionRemoveTask implements Runnable {
    final PhotoGraphForBrandActivity activity;
    /**
     * Id of the user to unfollow; it goes out as the att_usrid parameter.
     */
    private final String userId;

    BrandPhotoAttentionRemoveTask(PhotoGraphForBrandActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void run() {
        try {
            String brandIdString = "0";
            // The json argument carries only page "0"; the user id travels in the params map.
            String json = JsonParser.encodeKeyValueEntry("", "page", brandIdString);

            HashMap<String, String> params = new HashMap<>();
            Log.i("msg", params.toString());
            params.put("att_usrid", userId);
            String result = ApiClient.requestCancelAttention(activity, params, json);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                // An empty reply, a missing or non-"ok" status, or any parse exception leaves
                // isAttention unchanged and sends no message.
                if (!object.isNull("status")) {
                    String status = object.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        activity.isAttention = "0";
                        activity.uiHandler.sendEmptyMessage(1001054);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block resets favoriteRequesting whichever way the request ends.
            activity.favoriteRequesting = false;
        }
    }
}
