/*
 * Receives the results of in-app data requests from the DeepShare library for a TestActivity; both
 * the data callback and the failure callback leave their arguments unused.
 */
package com.pelneria.yida.myactivitys;

import com.melnevan.deepshare.listeners.DSInappDataListener;

import org.json.JSONObject;

/**
 * Listens to in-app data.
 */
class DeepShareInappListener implements DSInappDataListener {

    final TestActivity activity;

    DeepShareInappListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInappDataReturned(JSONObject inAppData) {
    }

    @Override
    public void onFailed(String failMsg) {
    }

}
