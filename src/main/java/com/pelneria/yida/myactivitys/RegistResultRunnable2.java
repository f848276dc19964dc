/*
 * Finishes a registration once a result is in, reaching everything through the BindPhoneTask's
 * activity field. On status "ok" it dismisses the loading dialog, stores the new user's style and
 * id, saves server info, clears old data, closes any live LoginActivity and goes home. On any
 * other status it clears the user id and shows a failure toast.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;

class RegistResultRunnable2 implements Runnable {
    final BindPhoneTask activity;

    RegistResultRunnable2(BindPhoneTask paramBindPhoneTask) {
        this.activity = paramBindPhoneTask;
    }

    @Override
    public void run() {
        // the null check comes first, so a run before any status was stored takes the failure
        // branch.
        if ((this.activity.activity.resultStatus != null) && (this.activity.activity.resultStatus.equals("ok"))) {
            this.activity.activity.loadingDialog.dismiss();
            Toast.makeText(this.activity.activity, "提交成功", Toast.LENGTH_SHORT).show();
            String str = this.activity.activity.newUser.getStyle();
            ChatPreferences localmConfigHelper = new ChatPreferences(this.activity.activity);
            if ((localmConfigHelper != null) && (!TextUtils.isEmpty(str))) {
                localmConfigHelper.setUserStyle(str);
            }
            BaseApplication.pendingUrl = this.activity.activity.newUser.getUsrid();
            this.activity.activity.SaveInfoFromServer(this.activity.activity);
            this.activity.activity.clearLastData();
            if (LoginActivity.instanceRef.get() != null) {
                LoginActivity.instanceRef.get().finish();
            }
            this.activity.activity.jumpHome();
        } else {
            this.activity.activity.clearUserId();
            this.activity.activity.loadingDialog.dismiss();
            Toast.makeText(this.activity.activity, "提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
