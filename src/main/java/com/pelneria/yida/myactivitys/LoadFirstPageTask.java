/*
 * Loads page 0 of the category list for MaterialActivity. A stored copy from loadCatagoryList is
 * parsed first, then the network result from fetchCatagoryList is parsed after it. isFirstLoaded
 * is true only while the run is in progress.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadFirstPageTask implements Runnable {
    final MaterialActivity activity;

    LoadFirstPageTask(MaterialActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.isFirstLoaded = true;
        String paramStr = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
        Log.i("msg", "jsonpagenum===" + paramStr);
        JsonDataModel jdmlocal = ApiClient.loadCatagoryList(this.activity, paramStr);

        String jsonid = "";
        if (jdmlocal != null) {
            Log.i("msg", "jdmlocal" + jdmlocal.toString());
            // The stored jsonId goes out with the request as "jsonid"; without a stored copy an
            // empty string is sent.
            jsonid = jdmlocal.getJsonId();
            String localjson = jdmlocal.getJsonData();
            if (!TextUtils.isEmpty(localjson)) {
                this.activity.parseItemList(localjson);
            }
        }

        Log.i("msg", jsonid);
        HashMap<String, String> params = new HashMap<>();
        params.put("jsonid", jsonid);
        String jsonintent = ApiClient.fetchCatagoryList(this.activity, params, paramStr);
        Log.i("msg", "jsonintent" + jsonintent);
        // An empty response leaves the result of the stored parse as the last one applied.
        if (!TextUtils.isEmpty(jsonintent)) {
            this.activity.parseItemList(jsonintent);
        }
        this.activity.isFirstLoaded = false;
    }
}
