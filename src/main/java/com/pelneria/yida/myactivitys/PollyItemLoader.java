/*
 * Fetches the detail of one item by id and hands the parsed PollyItemDetailModel to the handler as
 * message 1001010. The request always asks for page 0. An empty reply, a null parse result or an
 * exception sends nothing, so the handler only hears of successes. No loading flag is kept.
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

class PollyItemLoader implements Runnable{
    final NewNewMatchDressDetailActivity activity;
    private final String itemId;

    PollyItemLoader(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity, String itemId) {
        this.activity = newNewMatchDressDetailActivity;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        try{

            String nextKey = "";
            nextKey = JsonParser.encodeKeyValueEntry(nextKey, "page", String.valueOf(0));
            HashMap<String,String> addressMap = new HashMap<String, String>();
            addressMap.put("jsonid", "");
            addressMap.put("id", itemId);
            Log.i("msg","parms" + addressMap.toString());

            // Passes the application context rather than the activity itself as the request's
            // context.
            String pollyJson = ApiClient.fetchPollyItemDetail(activity.getApplicationContext(), addressMap, nextKey, false);
            if(!TextUtils.isEmpty(pollyJson)){
                // ResponseParser turns the raw JSON into the model. A null result means nothing
                // usable came back.
                final PollyItemDetailModel itemDetailModel = ResponseParser.parsePollyItemDetail(pollyJson);
                if(itemDetailModel != null){
                    Message msg = Message.obtain();
                    msg.obj = itemDetailModel;
                    msg.what = 1001010;
                    activity.handler.sendMessage(msg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
