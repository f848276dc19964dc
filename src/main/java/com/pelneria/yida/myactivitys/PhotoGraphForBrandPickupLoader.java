/*
 * Sends the pickup id given at construction as "id" to ApiClient.fetchPickupUnit, with a json that
 * holds only page "0", and reads pickup_count from the reply when it is present.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class PhotoGraphForBrandPickupLoader implements Runnable {
    final PhotoGraphForBrandActivity activity;
    private final String pickupId;

    PhotoGraphForBrandPickupLoader(PhotoGraphForBrandActivity activity, String pickupId) {
        this.activity = activity;
        this.pickupId = pickupId;
    }

    @Override
    public void run() {
        try {
            String brandIdString = "0";
            String json = JsonParser.encodeKeyValueEntry("", "page", brandIdString);

            HashMap<String, String> params = new HashMap<>();
            params.put("id", pickupId);
            Log.i("msg", "new pick up" + params.toString());

            // Any network or JSON error is printed and dropped. The task changes no activity field
            // and posts no message.
            String result = ApiClient.fetchPickupUnit(activity, params, json);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                if (!object.isNull("pickup_count")) {
                    object.getString("pickup_count");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
