/*
 * Sends a doMainLove request for one item id from MaterialTypeActivity in the background and
 * parses a non-empty reply into a DoLoveModel with fastjson. Any exception from the request or the
 * parse is printed and does not leave run().
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadItemInfoTask implements Runnable {
    final MaterialTypeActivity activity;
    private final String itemId;

    LoadItemInfoTask(MaterialTypeActivity act, String id) {
        this.activity = act;
        this.itemId = id;
    }

    @Override
    public void run() {
        try {
            // Page 0 is encoded into the parameter string passed alongside the id map.
            String paramStr = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> params = new HashMap<>();
            params.put("id", this.itemId);
            Log.i("msg", params.toString());
            String jsonintent = ApiClient.doMainLove(this.activity, params, paramStr);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                DoLoveModel doLoveModel = JSON.parseObject(jsonintent, DoLoveModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
