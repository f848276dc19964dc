/*
 * Fetches the category list for SpecialSelectActivity. It sets the loading flag, sends an empty
 * jsonid and main_page 1 along with a page-0 paging string, and passes any non-empty reply to
 * parseItems. An empty reply shows a failure toast, while an exception is only printed. The flag
 * is cleared in finally, so a failed load does not block later ones.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that loads item category list.
 */
class SpecialSelectLoadTask implements Runnable {

    final SpecialSelectActivity activity;

    SpecialSelectLoadTask(SpecialSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            activity.loading = true;

            String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");
            Log.i("msg","");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("jsonid", "");
            params.put("main_page", "1");
            String json3 = null;
            json3 = ApiClient.fetchCatagoryList(activity, params, jsonNumstr);
            Log.i("msg", "jsonintent"
                    + json3);
            if (!TextUtils.isEmpty(json3)) {
                activity.parseItems(json3);
            } else {
                activity.postToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            activity.loading = false;
        }

    }
}
