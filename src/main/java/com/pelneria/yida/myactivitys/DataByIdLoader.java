/*
 * Requests base info for activity.itemId and passes a non-empty response to postDetailResult.
 * fetchingDetail is set while the request runs. The finally block clears it and sends 1001069
 * whether the request succeeded, returned nothing or threw, so the handler always sees the end of
 * the load.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class DataByIdLoader implements Runnable{
    final NewNewMatchDressDetailActivity activity;

    DataByIdLoader(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void run() {

        try {
            activity.fetchingDetail = true;
            String key = "";
            key = JsonParser.encodeKeyValueEntry(key, "id", activity.itemId);
            Log.i("msg", "jsonpagenum===" + key);
            HashMap<String,String> extras = new HashMap<String,String>();
            extras.put("id",activity.itemId);
            Log.i("msg",extras.toString());

            // A null or empty response is ignored without a toast; the completion message still
            // follows.
            String jsonintent = ApiClient.fetchUnitBaseInfo2(activity,extras, key);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                activity.postDetailResult(jsonintent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.fetchingDetail = false;
            activity.handler.sendEmptyMessage(1001069);
        }
    }
}
