/*
 * Sends a "love" request for the given item id from a worker thread and parses a non-empty reply
 * as a DoLoveModel. Nothing on the activity is changed and no handler message is sent. Exceptions
 * are only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class ItemDetailFetcher implements Runnable {
    final NewNewMatchDressDetailActivity activity;
    /**
     * Fixed at construction, independent of activity.itemId at run time.
     */
    private final String itemId;

    ItemDetailFetcher(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity, String itemId) {
        this.activity = newNewMatchDressDetailActivity;
        this.itemId = itemId;
    }

    @Override
    public void run() {

        try {
            String key = "";
            String isSquare2 = "0";
            key = JsonParser.encodeKeyValueEntry(key, "page", isSquare2);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", itemId);
            Log.i("msg", params.toString());
            String jsonintent = ApiClient.doMainLove(activity, params, key);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                DoLoveModel doLoveModel = JSON.parseObject(jsonintent, DoLoveModel.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
