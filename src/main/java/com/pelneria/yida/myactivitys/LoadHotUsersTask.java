/*
 * Fetches the users linked to the activity's current item and sends the parsed HotUserModel list
 * to the activity's handler under code 1001049. The reply first goes through
 * ApiClient.extractListJson, and fastjson then parses the result as an array. An empty reply, an
 * empty extracted string, a null list or any exception sends nothing.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.HotUserModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class LoadHotUsersTask implements Runnable {

    final NewNewMatchDressDetailActivity activity;

    LoadHotUsersTask(NewNewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // itemId is read once at the start, so the request and the message tag both use the same
        // id even if the activity's itemId changes meanwhile.
        String itemId = activity.itemId;
        try {
            String jsonPageNum = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", itemId);
            Log.i("msg", params.toString());
            String result = ApiClient.fetchSameLikeUserList2(activity,
                    params, jsonPageNum);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                String score = ApiClient.extractListJson(result);
                if (!TextUtils.isEmpty(score)) {
                    Log.i("msg", "jsonArrayStr" + score);
                    List<HotUserModel> hums = JSON.parseArray(score,
                            HotUserModel.class);
                    if (hums != null) {
                        Log.i("msg", "hums" + hums.toString());
                        Message message = Message.obtain();
                        message.what = 1001049;
                        // arg1 carries the hash of the requested id. A null itemId makes this line
                        // throw; the catch below prints the error and no message is sent.
                        message.arg1 = itemId.hashCode();
                        message.obj = hums;
                        activity.handler.sendMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
