/*
 * Background load of the name list for the activity's current from type. It marks the activity as
 * querying, fetches the filter items and hands the response to parseNames. Finally it posts a
 * refresh-done or load-done message to the handler before clearing isQuerying.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadDataTask2 implements Runnable {
    final MainSelectedActivity activity;
    private final boolean refresh;

    LoadDataTask2(MainSelectedActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // isQuerying lets MainListScrollListener turn away a second refresh while this load runs.
        this.activity.isQuerying = true;
        try {
            int offset;
            // parseNames receives -1 for a refresh and 0 otherwise, which is its only hint of
            // which kind of load this was.
            if (this.refresh) {
                offset = -1;
            } else {
                offset = 0;
            }
            String page = JsonParser.encodeKeyValueEntry("", "type", this.activity.from);
            HashMap<String, String> map = new HashMap();
            map.put("type", this.activity.from);
            String response = ApiClient.fetchMainFilterItem(this.activity, map, page);
            if (TextUtils.isEmpty(response)) {
                this.activity.sendToastMessage("数据加载失败");
            } else {
                this.activity.parseNames(response, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.sendToastMessage("数据加载失败");
        } finally {
            Message msg = Message.obtain();
            // The message id tells the handler which load ended: 1001063 after a refresh and
            // 1001064 otherwise, with arg1 set to 0 either way.
            if (this.refresh) {
                msg.arg1 = 0;
                msg.what = 1001063;
                this.activity.handler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                this.activity.handler.sendMessage(msg);
            }
            // This flag is cleared last, after the message is queued, so a new refresh is accepted
            // only once this one has signalled.
            this.activity.isQuerying = false;
        }
    }
}
