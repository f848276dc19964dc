/*
 * Fills a ChangeStyleActivity from its locally cached style data. It sets the activity's loading
 * flag and reads the cached model stored under the "ChangeStyleActivity" keys. It then parses the
 * JSON into a TotallookPostModel and copies values onto the activity: the brand, scene and style
 * strings are split into lists, and stature, weight and birthday are copied as they are. Finally
 * it signals the activity's handler so the screen can show them.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.models.TotallookPostModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class ChangeStyleLoader implements Runnable {
    final ChangeStyleActivity activity;

    ChangeStyleLoader(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isLoading = true;

        JsonDataModel model = ApiClient.loadCachedModel(activity,"ChangeStyleActivity", "ChangeStyleActivity");
        if (model != null) {
            String jsonData = model.getJsonData();
            if (!TextUtils.isEmpty(jsonData)) {
                activity.jsonCache = jsonData;
                // jsonCache keeps the raw text even when parsing yields null; the field copies and
                // the handler message below happen only after a successful parse.
                TotallookPostModel tmd = JSON.parseObject(jsonData, TotallookPostModel.class);
                if (tmd != null) {
                    activity.styleModel = tmd;
                    Log.i("msg",tmd.toString());
                    activity.brand2List = JsonParser.splitToList(tmd.getBrand_2());
                    activity.sceneList = JsonParser.splitToList(tmd.getScene());
                    activity.styleList = JsonParser.splitToList(tmd.getStyle());
                    activity.statureList = tmd.getStature();
                    activity.weightList = tmd.getWeight();
                    activity.birthday = tmd.getBirthday();

                    // Sent only after every field above is assigned, so the handler sees the full
                    // set of values; the loading flag below is cleared whether or not anything was
                    // found.
                    activity.handler.sendEmptyMessage(1001025);
                }
            }
        }
        activity.isLoading = false;
    }
}
