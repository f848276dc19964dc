package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that loads the cached style tag list; after that, loads the
 * remote style list, which is parsed only if the cached one was not.
 */
class TagCacheLoadTask implements Runnable {

    final TagSelectActivity activity;

    TagCacheLoadTask(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String jsonId = "";
        boolean bSuccess = false;
        String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");
        JsonDataModel jdm = ApiClient.loadPollyStyleList(activity, jsonNumstr);
        if (jdm != null) {
            // The cached jsonId is sent to the server with the remote request, so the server can
            // compare it with its current list.
            jsonId = jdm.getJsonId();
            String jsonData = jdm.getJsonData();
            if (!TextUtils.isEmpty(jsonData)) {
                bSuccess = activity.parseStyleTags(jsonData);
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jsonid", jsonId);
        String json3 = ApiClient.fetchPollyStyleList(activity, params,
                jsonNumstr);
        // The remote request is always made, but its result is parsed only when the cache gave no
        // usable data.
        if (!TextUtils.isEmpty(json3) && !bSuccess) {
            activity.parseStyleTags(json3);
        }
    }

}
