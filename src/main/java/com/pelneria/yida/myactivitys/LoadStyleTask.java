/*
 * Background task that fetches the style filter items from the server and passes the reply to the
 * activity's loadNames. The constructor flag picks loadNames' second argument: true gives -1,
 * false gives 0. An empty reply or any exception posts the toast "数据加载失败" instead. querying is set
 * before the request and cleared in the finally block.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadStyleTask implements Runnable {
    final RegistNewInfoActivity activity;
    private final boolean clear;

    LoadStyleTask(RegistNewInfoActivity registNewInfoActivity, boolean z) {
        this.activity = registNewInfoActivity;
        this.clear = z;
    }

    public void run() {
        this.activity.querying = true;
        try {
            int i;
            if (this.clear) {
                i = -1;
            } else {
                i = 0;
            }
            String encodeKeyValueEntry = JsonParser.encodeKeyValueEntry("", "type", "style");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "style");
            String fetchMainFilterItem = ApiClient.fetchMainFilterItem(this.activity, hashMap, encodeKeyValueEntry);
            if (TextUtils.isEmpty(fetchMainFilterItem)) {
                this.activity.postToast("数据加载失败");
            } else {
                this.activity.loadNames(fetchMainFilterItem, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.postToast("数据加载失败");
        } finally {
            this.activity.querying = false;
        }
    }
}
