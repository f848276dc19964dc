/*
 * Loads details for the item whose id is in targetKey on a worker thread and hands the raw reply
 * to loadSigleJson. Message 1001099 goes out just before the request and 90009000 in finally, so
 * the pair brackets every attempt, failed ones included. loadingSigle covers the same span.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class SingleDetailLoader implements Runnable {
    final NewMatchDressDetailActivity activity;

    SingleDetailLoader(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingSigle = true;
        // targetKey is read once, so the request and loadSigleJson use the same id even if the
        // field changes meanwhile.
        String counter = this.activity.targetKey;
        Log.i("msghcf", "ncurSigleId"+ counter);
        try {
            String nPageParam = JsonParser.encodeKeyValueEntry("", "id", counter);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", counter);
            this.activity.handler.sendEmptyMessage(1001099);
            Log.i("msg", params.toString());
            String DATA = ApiClient.fetchRelatedUnit2(this.activity, params, nPageParam);
            Log.i("msg", "jsonintent" + DATA);
            this.activity.loadSigleJson(DATA, counter, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.loadingSigle = false;
            this.activity.handler.sendEmptyMessage(90009000);
        }
    }

}
