/*
 * Fetches the detail for the activity's current item through ApiClient.fetchUnitOtherInfo2.
 * fastjson parses the reply into a MatchDressDetailModel, which is sent to the activity's handler
 * under code 1001047. itemLoading is set for the whole run and cleared in finally, so it resets
 * even after an exception. An empty reply or a null model sends nothing.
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

class LoadMatchDetailTask implements Runnable {

    final NewNewMatchDressDetailActivity activity;

    LoadMatchDetailTask(NewNewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.itemLoading = true;
        // The id is captured once and later written onto the parsed model with setId. So the
        // message carries the id that was requested, not whatever the activity holds by then.
        String itemId = activity.itemId;
        try {
            String jsonPageNum = JsonParser.encodeKeyValueEntry("", "page", "0");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", itemId);
            Log.i("msg", params.toString());
            String result = ApiClient.fetchUnitOtherInfo2(activity,
                    params, jsonPageNum);

            Log.i("msg", "jsonintent" + result);

            if (!TextUtils.isEmpty(result)) {
                MatchDressDetailModel parseModel = JSON.parseObject(result,
                        MatchDressDetailModel.class);
                if (parseModel != null) {
                    parseModel.setId(itemId);
                    Log.i("msg", "resolve" + parseModel.toString());
                    Message message = Message.obtain();
                    message.what = 1001047;
                    message.obj = parseModel;
                    activity.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.itemLoading = false;
        }
    }
}
