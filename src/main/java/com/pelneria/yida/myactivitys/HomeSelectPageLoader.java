/*
 * A Runnable that fetches the main-page category list for NewHomeSelectActivity through
 * ApiClient.fetchCatagoryList and passes a non-empty response to parseNameList. An empty response
 * shows "数据加载失败". An exception is only printed, with no toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class HomeSelectPageLoader implements Runnable {
    final NewHomeSelectActivity activity;

    HomeSelectPageLoader(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The flag is set inside the try, but finally still clears it on every exit path.
            activity.isPinleiSigleLoading = true;
            String tempJson = JsonParser.encodeKeyValueEntry("", "page", "0");
            Log.i("msg", "");
            HashMap<String, String> jsonstr = new HashMap<>();
            // The request asks for page "0" with an empty jsonid and main_page set to "1". Unlike
            // the other loaders, this one takes no refresh option.
            jsonstr.put("jsonid", "");
            jsonstr.put("main_page", "1");
            String response = ApiClient.fetchCatagoryList(activity, jsonstr, tempJson);
            Log.i("msg", "jsonintent" + response);
            if (!TextUtils.isEmpty(response)) {
                activity.parseNameList(response);
            } else {
                activity.showToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.isPinleiSigleLoading = false;
        }
    }
}
