/*
 * Background job started by AppInitializer. It gets the system config twice and hands each JSON
 * string to AppInitializer.applyServerConfig: first the model returned by ApiClient.loadSysInfo,
 * then the response of ApiClient.getSysInfo. A non-empty second response overwrites the earlier
 * values.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;

import java.util.HashMap;

class ConfigLoadTask implements Runnable {
    private final Context context;
    ConfigLoadTask(Context context) {
        this.context = context;
    }
    @Override
    public void run() {
        try {
            String requestBody = JsonParser.encodeKeyValueEntry("", "page", "0");
            JsonDataModel cachedConfig = ApiClient.loadSysInfo(context, requestBody);
            if (cachedConfig != null) {
                cachedConfig.getJsonId();
                String configPayload = cachedConfig.getJsonData();
                Log.i("msg", "tag" + configPayload);
                // The first payload is applied only if it contains the ali_url key.
                if (!TextUtils.isEmpty(configPayload) && configPayload.contains("ali_url")) {
                    AppInitializer.applyServerConfig(configPayload);
                }
            }
            String rawResponse = ApiClient.getSysInfo(context, new HashMap<String, String>(), requestBody);
            if (!TextUtils.isEmpty(rawResponse)) {
                AppInitializer.applyServerConfig(rawResponse);
            }
        } catch (Exception networkEx) {
            networkEx.printStackTrace();
        }
    }
}
