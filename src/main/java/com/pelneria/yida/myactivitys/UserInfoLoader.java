/*
 * Fetches the owner information for the current item and posts it, together with the item id, in a
 * Bundle as message 1001055. The id is read once, so the bundle names the item that was requested
 * even if activity.itemId changes while the request runs. 1001036 is sent from finally after every
 * run, success or not.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInfoFromItemModel;
import com.pelneria.yida.util.ApiClient;

import java.util.HashMap;

class UserInfoLoader implements Runnable{

    final NewNewMatchDressDetailActivity activity;

    UserInfoLoader(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void run() {
        try {
            final String currId = activity.itemId;

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("item_id", currId);
            String jsonintent = ApiClient.getUserInfoFromItem(activity,params);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                UserInfoFromItemModel resolve = JSON.parseObject(jsonintent,
                        UserInfoFromItemModel.class);
                if (resolve != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("uifm", resolve);
                    // String is Serializable, so the id travels under "id" beside the parsed model
                    // under "uifm".
                    bundle.putSerializable("id", currId);
                    Message msg = Message.obtain();
                    msg.what = 1001055;
                    msg.obj = bundle;
                    activity.handler.sendMessage(msg);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.handler.sendEmptyMessage(1001036);
        }
    }
}
