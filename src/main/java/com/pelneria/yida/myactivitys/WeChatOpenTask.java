/*
 * Worker that asks the server for an invite code and hands it to the activity's handler in a
 * message whose obj is the code. An empty code or any exception gives a failure toast instead.
 * wechatOpening is set for the run and cleared at its end.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class WeChatOpenTask implements Runnable {

    final FriendClubForNewActivity activity;

    WeChatOpenTask(FriendClubForNewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.wechatOpening = true;
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap param = new HashMap();
            String response = ApiClient.inviteFriends(activity, param, pageParam);
            // Stays empty unless the reply holds a non-null invition_code, so an empty reply goes
            // straight to the failure toast.
            String inviteCode = "";
            if(!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if(!json.isNull("invition_code")) {
                    inviteCode = json.getString("invition_code");
                }
            }

            if(!TextUtils.isEmpty(inviteCode)) {
                // Message.obtain reuses a pooled message; the code travels in obj for the handler
                // to read.
                Message msg = Message.obtain();
                msg.obj = inviteCode;
                msg.what = 10010;
                activity.handler.sendMessage(msg);
            } else {
                activity.sendToastMessage("邀请微信好友失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendToastMessage("邀请微信好友失败");
        } finally {
            activity.wechatOpening = false;
        }
    }
}
