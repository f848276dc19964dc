/*
 * Loads one item's detail for NewMaterialForSingleFActivity on a worker thread. The parsed
 * PollyItemDetailModel is handed to the activity's messageHandler under code 1001002. An empty
 * reply, a null parse result or any exception sends no message, so the activity then receives
 * nothing.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ResponseParser;

import java.util.HashMap;

class FetchItemDetailTask implements Runnable {

    final NewMaterialForSingleFActivity activity;
    private final String id;

    FetchItemDetailTask(NewMaterialForSingleFActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            String jsonPageNum = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            String jsonData = "";

            HashMap<String, String> params = new HashMap<String, String>();
            // The jsonid parameter is always sent as an empty string.
            params.put("jsonid", jsonData);
            params.put("id", id);
            Log.i("msg", "parms" + params.toString());

            // The final false argument is passed to ApiClient.fetchPollyItemDetail as given.
            String result = ApiClient.fetchPollyItemDetail(activity,
                    params, jsonPageNum, false);

            if (!TextUtils.isEmpty(result)) {
                PollyItemDetailModel parsedDetail = ResponseParser.parsePollyItemDetail(result);
                if (parsedDetail != null) {
                    // Message.obtain reuses a pooled message, and the parsed model travels in obj.
                    Message message = Message.obtain();
                    message.obj = parsedDetail;
                    message.what = 1001002;
                    activity.messageHandler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
