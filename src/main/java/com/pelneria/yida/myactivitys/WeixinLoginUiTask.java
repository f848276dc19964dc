/*
 * UI-thread result handler for WeixinLoginTask, branching on the status left in pendingText. On ok
 * it copies the user's style into userPrefs, records the user id, saves the user, tracks and
 * identifies the login, navigates home and closes the login screens. On error or any other status
 * it dismisses the progress dialog, shows a toast and tracks a failed login.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.ZhugeTracker;

class WeixinLoginUiTask implements Runnable {
    final WeixinLoginTask weixinTask;

    WeixinLoginUiTask(WeixinLoginTask weixinTask) {
        this.weixinTask = weixinTask;
    }

    @Override
    public void run() {
        // Unlike the Facebook path, an ok login proceeds here whether or not a phone number was
        // found.
        if (this.weixinTask.activity.pendingText.equalsIgnoreCase("ok")) {
            String style = this.weixinTask.activity.newUser.getStyle();
            // The style is copied only when preferences exist and the user has a non-empty style.
            if (!(this.weixinTask.activity.userPrefs == null || TextUtils.isEmpty(style))) {
                this.weixinTask.activity.userPrefs.setStyle(style);
            }
            BaseApplication.pendingUrl = this.weixinTask.activity.newUser.getUsrid();
            this.weixinTask.activity.saveUserInfo(this.weixinTask.activity);
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.weixinTask.activity.getApplicationContext());
            tracker.trackLogin("成功");
            ZhugeTracker ztracker = new ZhugeTracker();
            ztracker.setContext(this.weixinTask.activity.getApplicationContext());
            ztracker.identifyUser(this.weixinTask.activity.newUser.getUsrid());
            this.weixinTask.activity.cancelRequests();
            this.weixinTask.activity.navigateAfterLogin("HomeFragment");
            if (this.weixinTask.activity.progressDialog != null && this.weixinTask.activity.progressDialog.isShowing()) {
                this.weixinTask.activity.progressDialog.dismiss();
            }
            if (RegisterLoginActivity.instance != null) {
                RegisterLoginActivity.instance.finish();
            }
            this.weixinTask.activity.finish();
            return;
        } else if (this.weixinTask.activity.pendingText.equalsIgnoreCase("error")) {
            this.weixinTask.activity.progressDialog.dismiss();
            Toast.makeText(this.weixinTask.activity, "用户名或密码不正确,请重新登录", 1).show();
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.weixinTask.activity.getApplicationContext());
            tracker.trackLogin("失败");
            return;
        } else {
            this.weixinTask.activity.progressDialog.dismiss();
            Toast.makeText(this.weixinTask.activity, "没有和服务器建立连接，请检查您的网络状况", 1).show();
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.weixinTask.activity.getApplicationContext());
            tracker.trackLogin("失败");
            return;
        }
    }
}
