/*
 * Worker that fetches advert data and saves its image URL in the user preferences. When that URL
 * is non-empty, it sends the handler a variant sized to the screen width.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.AdvertModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadAdTask implements Runnable {

    final GuideActivity activity;

    LoadAdTask(GuideActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap params = new HashMap();
            String response = ApiClient.fetchAImagePath(LoadAdTask.this.activity, params);
            Log.i("msg", "jsonintent" + response);
            if(!TextUtils.isEmpty(response)) {
                AdvertModel advert = JSON.parseObject(response, AdvertModel.class);
                if(advert != null) {
                    String imageUrl = advert.getImage_url();
                    // Saved before the emptiness check, so an empty or null URL from the server
                    // also overwrites the stored one.
                    activity.userPrefs.setAdurl(imageUrl);
                    if(!TextUtils.isEmpty(imageUrl)) {
                        String sizedUrl = imageUrl + "@" + activity.screenWidth + "w_1x.png";
                        // Without a handler the sized URL is dropped, although the preference has
                        // already been written.
                        if(LoadAdTask.this.activity.handler != null) {
                            Message msg = Message.obtain();
                            msg.obj = sizedUrl;
                            msg.what = 1001052;
                            LoadAdTask.this.activity.handler.sendMessage(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
