/*
 * Fetches the detail of one item for MaterialTypeActivity off the main thread. The parsed
 * PollyItemDetailModel goes to the activity's handler as msg.obj with what 1001002.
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

class LoadItemDetailTask implements Runnable {
    final MaterialTypeActivity activity;
    private final String itemId;

    LoadItemDetailTask(MaterialTypeActivity act, String id) {
        this.activity = act;
        this.itemId = id;
    }

    @Override
    public void run() {
        try {
            String paramStr = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> params = new HashMap<>();
            params.put("jsonid", "");
            params.put("id", this.itemId);
            Log.i("msg", "parms" + params.toString());
            // The request carries the item id, an empty jsonid and page 0 in paramStr.
            String jsonintent = ApiClient.fetchPollyItemDetail(this.activity, params, paramStr, false);
            if (!TextUtils.isEmpty(jsonintent)) {
                PollyItemDetailModel itemDetail = ResponseParser.parsePollyItemDetail(jsonintent);
                // No message is sent for an empty response or a null parse result, and exceptions
                // are only printed, so on failure the handler receives nothing.
                if (itemDetail != null) {
                    Message msg = Message.obtain();
                    msg.obj = itemDetail;
                    msg.what = 1001002;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
