/*
 * Fills TagTypeActivity's tag list in two passes. It first loads the cached list and parses its
 * data if there is any, then requests the remote list, sending the cached jsonid. Any non-empty
 * remote reply is parsed as well, so parseTagList can run twice, with the remote data applied
 * last. Nothing is caught here, so an exception from either call ends the task.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that loads cached tag list and then loads remote tag list
 * and updates display of tags.
 */
class TagTypeLoadTask implements Runnable {

    final TagTypeActivity activity;
    TagTypeLoadTask(TagTypeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        String json3 = "";
        String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");
        Log.i("msg", "jsonpagenum==="
                + jsonNumstr);
        JsonDataModel jdm = ApiClient.loadPollyBrandKindList(activity, jsonNumstr);
        String jsonid = "";
        if (jdm != null) {
            Log.i("msg", "jdmlocal" + jdm.toString());
            // When there is no cache, jsonid stays the empty string and the remote request is sent
            // with jsonid="".
            jsonid = jdm.getJsonId();
            String Data = jdm.getJsonData();
            if (!TextUtils.isEmpty(Data)) {
                // The cached data is shown first so the list is not empty while the remote request
                // is pending.
                activity.parseTagList(Data);
            }
        }

        Log.i("msg", jsonid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jsonid", jsonid);
        Log.i("msg", params.toString());
        json3 = ApiClient.fetchPollyBrandKindList(activity, params, jsonNumstr);
        Log.i("msg", "jsonintent" + json3);
        if (!TextUtils.isEmpty(json3)) {
            activity.parseTagList(json3);
        }

    }

}
