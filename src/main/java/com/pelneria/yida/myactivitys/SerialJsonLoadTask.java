/*
 * Runs a category search for MaterialActivity, sending the keyword Base64-encoded as "str" and the
 * caller's timestamp as "ts". Results go to parseSearchList. An empty keyword makes a default
 * search: "0" is encoded instead, a stored result is parsed first with the caller's timestamp, and
 * the fetch is flagged as default. The response may carry a new timestamp after a "[&]" marker.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.Base64Codec;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class SerialJsonLoadTask implements Runnable {
    final MaterialActivity activity;
    private final String keyword;
    private final String timestamp;


    SerialJsonLoadTask(MaterialActivity act, String search, String ts) {
        this.activity = act;
        this.keyword = search;
        this.timestamp = ts;
    }

    @Override
    public void run() {
        String paramStr = JsonParser.encodeKeyValueEntry("", "str", this.keyword);
        Log.i("msg", "jsonpagenum===" + paramStr);

        HashMap<String, String> params = new HashMap<>();
        params.put("ts", this.timestamp);
        boolean isDefaultSearch = false;
        if (TextUtils.isEmpty(this.keyword)) {
            params.put("str", Base64Codec.encodeString("0"));
            isDefaultSearch = true;
            JsonDataModel jdmlocal = ApiClient.loadCatagorySearch(this.activity, paramStr);
            if (jdmlocal != null) {
                Log.i("msg", "jdmlocal" + jdmlocal.toString());
                String localjson = jdmlocal.getJsonData();
                if (localjson != null) {
                    this.activity.parseSearchList(localjson, this.timestamp);
                }
            }
        } else {
            params.put("str", Base64Codec.encodeString(this.keyword));
        }
        Log.i("msg", "params" + params.toString());
        String jsonintent = ApiClient.fetchCatagorySearch(this.activity, params, paramStr, isDefaultSearch);
        Log.i("msg", "serjsonintent=" + jsonintent);
        if (!TextUtils.isEmpty(jsonintent)) {
            String ts = "0";
            if (jsonintent.contains("[&]")) {
                // A limit of -1 keeps a trailing empty entry. If nothing follows the marker, the
                // timestamp stays "0".
                String tail = jsonintent.split("\\[&\\]", -1)[1];
                if (!TextUtils.isEmpty(tail)) {
                    ts = tail;
                }
                // Only the text before the first marker is parsed as results; "abc[&]42" gives
                // results "abc" and ts "42".
                jsonintent = jsonintent.split("\\[&\\]")[0];
            }
            Log.i("msg", "serjsonintent=" + ts);
            // Without a marker, the whole response is parsed with ts "0".
            this.activity.parseSearchList(jsonintent, ts);
        }
    }
}
