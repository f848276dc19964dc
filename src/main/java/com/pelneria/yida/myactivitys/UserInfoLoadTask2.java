/*
 * Fetches the user's own profile via ApiClient.fetchSelfInfo and parses it with fastjson into
 * NewUserInfoActivity.userInfo. It then sends the result to the activity's handler as message
 * 1001012 with the model as obj. isLoadingData is cleared at the end whatever happens.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class UserInfoLoadTask2 implements Runnable {
    final NewUserInfoActivity activity;

    UserInfoLoadTask2(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void run() {
        try {
            String json = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> mapParams = new HashMap();
            Log.i("msg", mapParams.toString());
            String result = ApiClient.fetchSelfInfo(activity, mapParams, json);
            Log.i("msg", "jsonintent" + result);
            // On an empty reply userInfo keeps its earlier value and no message is sent.
            if (!TextUtils.isEmpty(result)) {
                activity.userInfo = JSON.parseObject(result, UserInformationModel.class);
                Log.i("hcfInformation", "hcfInformation" + activity.userInfo.toString());
                // obtainMessage takes a pooled Message bound to this handler, and sendMessage
                // delivers it there.
                Message obtain = activity.handler.obtainMessage(1001012);
                obtain.obj = activity.userInfo;
                activity.handler.sendMessage(obtain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.isLoadingData = false;
        }
    }
}
