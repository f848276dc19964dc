/*
 * Loads one page of the pick-up list for MaterialActivity, 15 items per page, keyed by page and
 * the value in BaseApplication.pendingUrl sent as "usrid". A stored copy is read first, then the
 * network response is parsed with the same page number. isLoading is true while the run is in
 * progress.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadPageTask implements Runnable {
    final MaterialActivity activity;
    private final int page;

    LoadPageTask(MaterialActivity act, int pg) {
        this.activity = act;
        this.page = pg;
    }

    @Override
    public void run() {
        this.activity.isLoading = true;
        String paramStr = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(this.page));
        paramStr = JsonParser.encodeKeyValueEntry(paramStr, "num", "15");
        paramStr = JsonParser.encodeKeyValueEntry(paramStr, "usrid", BaseApplication.pendingUrl);
        Log.i("msg", "jsonpagenum===" + paramStr);
        JsonDataModel jdmlocal = ApiClient.loadPollyPickupList(this.activity, paramStr);

        String jsonid = "";
        if (jdmlocal != null) {
            Log.i("msg", "jdmlocal" + jdmlocal.toString());
            jsonid = jdmlocal.getJsonId();
            String localjson = jdmlocal.getJsonData();
            // Stored data is parsed only for page 0, so later pages are filled only from the
            // network.
            if (!TextUtils.isEmpty(localjson) && this.page == 0) {
                this.activity.parsePickup(localjson, this.page);
            }
        }

        Log.i("msg", jsonid);
        HashMap<String, String> params = new HashMap<>();
        params.put("jsonid", jsonid);
        // parseKeyValueMap adds the entries of paramStr to the map beside jsonid.
        params.putAll(JsonParser.parseKeyValueMap(paramStr));
        Log.i("msg", params.toString());
        String jsonintent = ApiClient.fetchPollyPickupList(this.activity, params, paramStr);
        Log.i("msg", "jsonintent" + jsonintent);
        if (!TextUtils.isEmpty(jsonintent)) {
            this.activity.parsePickup(jsonintent, this.page);
        }
        this.activity.isLoading = false;
    }
}
