/*
 * Worker that asks the server for an invite code. If one comes back, it posts SendInviteSmsTask to
 * the UI thread to compose the invite SMS; otherwise it shows a failure toast. smsSending is set
 * during the run and cleared at its end.
 */
package com.pelneria.yida.myactivitys;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class SmsSendTask implements Runnable {

    final FriendClubForPhoneActivity activity;
    private final Uri uri;

    SmsSendTask(FriendClubForPhoneActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public void run() {
        try {
            activity.smsSending = true;
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap param = new HashMap();
            String response = ApiClient.inviteFriends(activity, param, pageParam);
            String inviteCode = "";
            if(!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // A missing or JSON-null invition_code leaves the code empty, which leads to the
                // failure toast below.
                if(!json.isNull("invition_code")) {
                    inviteCode = json.getString("invition_code");
                }
            }

            if(!TextUtils.isEmpty(inviteCode)) {
                // The SMS screen is opened from the UI thread rather than from this worker thread.
                activity.runOnUiThread(new SendInviteSmsTask(this, uri, inviteCode));
            } else {
                activity.postToast("邀请好友失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.postToast("邀请好友失败");
        } finally {
            activity.smsSending = false;
        }
    }
}
