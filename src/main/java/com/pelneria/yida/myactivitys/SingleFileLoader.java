/*
 * Loads the match file for the id in targetKey on a worker thread and passes the raw reply to
 * replaceFromPolly. Message 1001099 is sent before the request and 90009000 in finally after it,
 * and pollyLoading covers the run.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class SingleFileLoader implements Runnable {
    final NewMatchDressDetailActivity activity;

    SingleFileLoader(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pollyLoading = true;
        String counter = this.activity.targetKey;
        try {
            String nPageParam = JsonParser.encodeKeyValueEntry("", "id", counter);
            this.activity.handler.sendEmptyMessage(1001099);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", counter);
            // For a polly, the current source id is also sent as file_id alongside the target id.
            if (this.activity.isPolly()) {
                params.put("file_id", this.activity.sourceId);
            }
            Log.i("msg", params.toString());
            String DATA = ApiClient.fetchPollyFile(this.activity, params, nPageParam);
            Log.i("msg", "jsonintent" + DATA);
            this.activity.replaceFromPolly(DATA, counter, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.pollyLoading = false;
            this.activity.handler.sendEmptyMessage(90009000);
        }
    }

}
