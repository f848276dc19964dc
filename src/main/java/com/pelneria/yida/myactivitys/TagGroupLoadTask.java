package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that loads cached group tag list, if any, and then loads
 * the remote list, which is parsed only if the cached one was not.
 */
class TagGroupLoadTask implements Runnable {

    final TagSelectActivity activity;

    TagGroupLoadTask(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");
        JsonDataModel jdm = ApiClient.loadPollySceneList2(activity, jsonNumstr);
        boolean bSuccess = false;

        if (jdm != null) {
            // The cached json id is read but not sent; the remote request here has no jsonid.
            jdm.getJsonId();

            String jsonData = jdm.getJsonData();
            if (!TextUtils.isEmpty(jsonData)) {
                bSuccess = activity.parseCheckedTags(jsonData);
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String json3 = ApiClient.fetchPollySceneList2(activity, params,
                jsonNumstr);
        if (!TextUtils.isEmpty(json3) && !bSuccess) {
            activity.parseCheckedTags(json3);
        }
    }

}
