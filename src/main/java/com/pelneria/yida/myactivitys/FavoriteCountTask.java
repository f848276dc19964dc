/*
 * Registers a favorite (pickup) of the activity's current source with the server on a worker
 * thread. The id is added to BaseApplication.likedIds before the request, so it stays there even
 * if the request fails. A non-empty pickup_count in the reply updates the detail model and marks
 * it as picked up by this user. It then shows a toast and sends the model as message 1001047. The
 * collecting flag covers the whole run.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class FavoriteCountTask implements Runnable {
    final NewMatchDressDetailActivity activity;

    FavoriteCountTask(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.collecting = true;
        BaseApplication.likedIds.add(this.activity.sourceId);
        try {
            int page = 0;
            String nPageParam = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", this.activity.sourceId);
            Log.i("msg", params.toString());
            String DATA = ApiClient.fetchPickupUnit(this.activity, params, nPageParam);
            Log.i("msg", "jsonintent" + DATA);
            if (!TextUtils.isEmpty(DATA)) {
                JSONObject jsonobj = new JSONObject(DATA);
                if (!jsonobj.isNull("pickup_count")) {
                    String o = jsonobj.getString("pickup_count");
                    if (!TextUtils.isEmpty(o)) {
                        this.activity.detailModel.setPickup_count(o);
                        this.activity.detailModel.setSelf_pickup("yes");
                        // The toast is posted through runOnUiThread because this code runs off the
                        // main thread.
                        this.activity.runOnUiThread(new FavoriteToastRunnable(this));
                        Message msg = Message.obtain();
                        msg.what = 1001047;
                        msg.obj = this.activity.detailModel;
                        this.activity.handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.collecting = false;
        }
    }
}
