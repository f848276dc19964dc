/*
 * Requests the item identified by id through ApiClient.doMainLove, passing a page-0 paging entry.
 * When the reply is non-empty, it is parsed as a DoLoveModel. Any exception, including a parse
 * failure, is caught and printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class FetchDetailTask implements Runnable {

    final NewMaterialForSingleFActivity activity;
    private final String id;

    FetchDetailTask(NewMaterialForSingleFActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            // The paging argument is built by JsonParser.encodeKeyValueEntry, which starts from an
            // empty string and adds page 0.
            String jsonPageNum = JsonParser.encodeKeyValueEntry("", "page", "0");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", id);
            Log.i("msg", params.toString());
            String result = ApiClient.doMainLove(activity, params, jsonPageNum);

            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                DoLoveModel parseModel = JSON.parseObject(result,
                        DoLoveModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
