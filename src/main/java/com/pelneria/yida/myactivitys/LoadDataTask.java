/*
 * Worker that downloads the followed phone-friend list, parses its list array into FriendsModel
 * objects on activity.friends, and signals the handler. contactsLoading is cleared when it
 * finishes.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadDataTask implements Runnable {

    final FriendClubForPhoneActivity activity;

    LoadDataTask(FriendClubForPhoneActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap param = new HashMap();
            Log.i("msg", param.toString());
            String response = ApiClient.fetchAttentionPhoneFriendList(activity, param, pageParam);
            Log.i("msg", "jsonintent" + response);
            if(!TextUtils.isEmpty(response)) {
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                // If the reply has no list array, getJSONArray returns null and toString throws.
                // friends then stays as it was and no message is sent.
                String list = result.getJSONArray("list").toString();
                activity.friends = JSON.parseArray(list, FriendsModel.class);
                Log.i("msg", activity.friends.toString());
                activity.handler.sendEmptyMessage(1001012);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset in finally, so a failed or empty reply cannot leave the flag set.
            activity.contactsLoading = false;
        }
    }
}
