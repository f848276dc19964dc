/*
 * Loads the user's own profile through fetchSelfInfo, sending an empty params map and a page-0
 * paging string. A non-empty reply is handed to the activity's handler. An empty reply sends
 * nothing and shows no message, and exceptions are only printed.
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

class UserInfoLoadTask3 implements Runnable {

    final UserInfoActivity activity;

    UserInfoLoadTask3(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page", "0");
                HashMap<String, String> params = new HashMap<String, String>();
                Log.i("msg", params.toString());
                String json3 = null;
                json3 = ApiClient.fetchSelfInfo(activity, params, jsonNumstr);
                Log.i("msg", "jsonintent"
                        + json3);
                if (!TextUtils.isEmpty(json3)) {
                    // The response is mapped straight onto the model and sent to the handler as
                    // message 1001012. isLoading is reset on every path.
                    activity.userModel = JSON.parseObject(json3,
                            UserInformationModel.class);

                    Log.i("hcfInformation", "hcfInformation"
                            + activity.userModel.toString());
                    // obtainMessage takes a pooled Message already targeted at this handler.
                    Message msg = activity.handler.obtainMessage(1001012);
                    // The same model instance is kept on the activity and sent in the message, so
                    // the handler and the activity see one object.
                    msg.obj = activity.userModel;
                    activity.handler.sendMessage(msg);

                }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.isLoading = false;
        }
    }
}
