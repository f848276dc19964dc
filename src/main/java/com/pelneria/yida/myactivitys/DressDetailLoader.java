/*
 * Fetches the item detail for activity.itemId, parses it with fastjson into a
 * MatchDressDetailModel and posts it to the handler as message 1001047. pollyLoading marks the
 * request and is cleared in finally. No message is sent when the response is empty or cannot be
 * parsed, so the handler only hears of successes.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.MatchDressDetailModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class DressDetailLoader implements Runnable{
    final NewNewMatchDressDetailActivity activity;

    DressDetailLoader(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void run() {
        activity.pollyLoading = true;
        // Read once, so the id written into the model is the one that was requested even if
        // activity.itemId changes meanwhile.
        final String currId = activity.itemId;
        try {
            String key = "";
            String isSquare2 = "0";
            key = JsonParser.encodeKeyValueEntry(key, "page", isSquare2);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", currId);
            Log.i("msg", params.toString());
            String jsonintent = ApiClient.fetchNotSellUnitDetail(activity, params, key);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                MatchDressDetailModel resolve = JSON.parseObject(jsonintent, MatchDressDetailModel.class);
                if (resolve != null) {
                    // The model's id is set to the requested id, replacing whatever the response
                    // carried.
                    resolve.setId(currId);
                    Log.i("msg", "resolve" + resolve.toString());
                    Message msg = Message.obtain();
                    msg.what = 1001047;
                    msg.obj = resolve;
                    activity.handler.sendMessage(msg);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.pollyLoading = false;
        }
    }
}
