/*
 * Receives in-app data from the deep-share listener and copies four known keys into GuideActivity
 * fields, matching key names without regard to case.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.melnevan.deepshare.listeners.DSInappDataListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class DeepShareCallback implements DSInappDataListener {

    final GuideActivity activity;

    DeepShareCallback(GuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, and the activity fields keep whatever values they had.
     */
    public void onFailed(String reason) {
    }

    public void onInappDataReturned(JSONObject data) {
        Log.i("DEMOAPP", "onDeepShareInitParamsListener onDeepShareInitSuccess " + data);
        if(data != null) {
            try {
                Iterator keys = data.keys();

                // Keys other than product_id, can_buy, id and type are skipped. If two keys differ
                // only in case, the one iterated last sets the field.
                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    String value = data.getString(key);
                    if("product_id".equalsIgnoreCase(key)) {
                        activity.productId = value;
                    } else if("can_buy".equalsIgnoreCase(key)) {
                        activity.canBuy = value;
                    } else if("id".equalsIgnoreCase(key)) {
                        activity.itemId = value;
                    } else if("type".equalsIgnoreCase(key)) {
                        activity.itemType = value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
