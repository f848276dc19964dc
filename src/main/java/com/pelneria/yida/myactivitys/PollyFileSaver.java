package com.pelneria.yida.myactivitys;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Saves the outfit the detail page has loaded as one of the user's own (action save) or publishes
 * it (save_pub), with the shown outfit as its super_id, as SavePollyFileTask does for
 * NewMatchDressDetailActivity. Success posts 1001017 (a save carries the new file_id), failure
 * 1001021 with a toast text.
 */
class PollyFileSaver implements Runnable {

    final NewNewMatchDressDetailActivity activity;

    PollyFileSaver(NewNewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // pollyFile is turned into a JSON object so its file_id can be set for the request body.
        JSONObject body = (JSONObject) JSON.toJSON(activity.pollyFile);
        // An empty file_id makes a new outfit instead of overwriting the one shown.
        body.put("file_id", "");
        HashMap<String, String> params = new HashMap<String, String>();
        // saveOnly picks between saving and publishing; the failure text below follows the same
        // choice.
        params.put("action", activity.saveOnly ? "save" : "save_pub");
        params.put("super_id", activity.itemId);
        String result = ApiClient.savePollyFile(activity, params, body.toJSONString(), JsonParser.encodeKeyValueEntry("", "page", "0"));
        JSONObject reply = null;
        try {
            // A null or empty reply counts as a failure, just like a body that is not JSON.
            reply = result == null || result.isEmpty() ? null : JSON.parseObject(result);
        } catch (JSONException e) {
            // A body that is not JSON counts as a failure below.
        }
        Message msg = Message.obtain();
        // Any status other than "ok", or a missing status, fails.
        if (reply != null && "ok".equals(reply.getString("status"))) {
            msg.what = 1001017;
            // A missing data object gives a null file_id; a publish reply takes the same path.
            msg.obj = reply.getJSONObject("data") == null ? null : reply.getJSONObject("data").getString("file_id");
        } else {
            msg.what = 1001021;
            msg.obj = activity.saveOnly ? "保存搭配失败" : "发布失败";
        }
        activity.handler.sendMessage(msg);
    }
}
