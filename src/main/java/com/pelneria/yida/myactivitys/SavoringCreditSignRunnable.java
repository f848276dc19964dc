/*
 * Sends the sign-in request for the credit screen, holding detailLoading true until the run ends.
 * A status of "ok" posts message 1001043 to the handler; an empty response or any other status
 * shows a failure toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

class SavoringCreditSignRunnable implements Runnable {
    final SavoringCreditActivity activity;

    SavoringCreditSignRunnable(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void run() {
        this.activity.detailLoading = true;
        try {
            String str1 = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> localHashMap = new HashMap<>();
            String str2 = ApiClient.signUser(this.activity, localHashMap, str1);
            if (!TextUtils.isEmpty(str2)) {
                if (ViewHelper.isEqualNonEmpty(JsonParser.getStatus(str2), "ok"))
                    this.activity.handler.sendEmptyMessage(1001043);
                else
                    this.activity.postToast("签到失败");
            } else {
                this.activity.postToast("签到失败");
            }
        } catch (Exception e) {
            // an exception only prints its stack trace, so no failure toast is shown in that case;
            // detailLoading is still cleared by finally.
            e.printStackTrace();
        } finally {
            this.activity.detailLoading = false;
        }
    }
}
