package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that loads cached tag list for body types, if any, and then
 * loads the remote list, which is parsed only if the cached one was not.
 */
class TagSubLoadTask implements Runnable {

    final TagSelectActivity activity;

    TagSubLoadTask(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        boolean bSuccess = false;
        String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");
        JsonDataModel jdm = ApiClient.loadPollyBodyTypeList(activity, jsonNumstr);
        if (jdm != null) {
            // The cached json id is ignored; the remote request sends empty params.
            jdm.getJsonId();
            String jsonData = jdm.getJsonData();
            if (!TextUtils.isEmpty(jsonData)) {
                bSuccess = activity.parseBodyTags(jsonData);
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String json3 = ApiClient.fetchPollyBodyTypeList(activity, params,
                jsonNumstr);
        if (!TextUtils.isEmpty(json3) && !bSuccess) {
            activity.parseBodyTags(json3);
        }
    }

}
