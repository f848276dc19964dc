/*
 * Loads the list of same or similar items for the activity's current source on a worker thread and
 * delivers it as message 1001066. The id is read once at the start, and its hash goes into arg1,
 * so the receiver can tell which source the list belongs to. Empty replies, unparsable JSON and
 * other exceptions send nothing.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.SameSigleModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class SameSingleLoader implements Runnable {
    final NewMatchDressDetailActivity activity;

    SameSingleLoader(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String nCurSigleId;
        nCurSigleId = this.activity.sourceId;
        try {
            int page = 0;
            JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", nCurSigleId);
            Log.i("msg", params.toString());
            String DATA = ApiClient.getSubItemPriceBrand(this.activity, params);
            Log.i("msg", "jsonintent" + DATA);
            if (!TextUtils.isEmpty(DATA)) {
                String jsonarr = ApiClient.extractListJson(DATA);
                if (!TextUtils.isEmpty(jsonarr)) {
                    Log.i("msg", "jsonArrayStr" + jsonarr);
                    List<SameSigleModel> humList = null;
                    humList = JSON.parseArray(jsonarr, SameSigleModel.class);
                    // A non-null list is sent even when it is empty, so the receiver also sees a
                    // result of zero items.
                    if (humList != null) {
                        Log.i("msg", "hums" + humList.toString());
                        Message msg = Message.obtain();
                        msg.what = 1001066;
                        msg.arg1 = nCurSigleId.hashCode();
                        msg.obj = humList;
                        this.activity.handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
