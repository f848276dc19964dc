/*
 * Loads the category filter list with an empty "filter_str", passes the raw reply to
 * NewSelectActivity.loadNames, and then tells the activity's handler that loading has ended. The
 * querying flag is set while run executes and cleared at its end.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class SelectDataLoader implements Runnable {
    private final boolean loadMore;
    final NewSelectActivity activity;

    SelectDataLoader(NewSelectActivity param, boolean paramBoolean) {
        this.activity = param;
        this.loadMore = paramBoolean;
    }

    @Override
    public void run() {
        this.activity.querying = true;
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> mapParams = new HashMap();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filter_str", "");
            String jsonIntent = jsonObject.toString();
            String originStr = ApiClient.fetchCatagoryFilterList(activity, mapParams, jsonIntent, json);
            if (!TextUtils.isEmpty(originStr)) {
                // The second argument is -1 for a load-more request and 0 for a fresh load.
                activity.loadNames(originStr, loadMore ? -1:0);
            } else {
                activity.postToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("数据加载失败");
        }finally {
            // Sent whatever the outcome, including empty replies and exceptions: what is 1001063
            // for load-more and 1001064 for a fresh load, with arg1 0 in both.
            Message msg = Message.obtain();
            if(loadMore){
                msg.arg1 = 0;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            }else {
                msg.arg1 = 0;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            }
            activity.querying = false;
        }
    }
}
