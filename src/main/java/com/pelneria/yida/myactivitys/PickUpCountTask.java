/*
 * Background task that requests the pick-up count for one user, sending the id under the key id
 * and logging both the request map and the reply. If the reply is JSON with a non-null
 * pickup_count, that field is read as a string. Any exception, such as a reply that is not JSON,
 * is printed and ends the task. Unlike the sibling tasks, it sets and clears no busy flag.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

class PickUpCountTask implements Runnable {
    final PhotoGraphForOtherActivity activity;
    private final String userId;

    PickUpCountTask(PhotoGraphForOtherActivity photographForOtherActivity, String str) {
        this.activity = photographForOtherActivity;
        this.userId = str;
    }

    public void run() {
        try {
            String encodeKeyValueEntry = com.pelneria.yida.util.JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap hashMap = new HashMap();
            hashMap.put("id", this.userId);
            Log.i("msg", "new pick up" + hashMap.toString());
            String fetchPickupUnit = com.pelneria.yida.util.ApiClient.fetchPickupUnit(this.activity, hashMap, encodeKeyValueEntry);
            Log.i("msg", "jsonintent" + fetchPickupUnit);
            if (!TextUtils.isEmpty(fetchPickupUnit)) {
                JSONObject json = new JSONObject(fetchPickupUnit);
                if (!json.isNull("pickup_count")) {
                    json.getString("pickup_count");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
