/*
 * UI-thread result handler for the account login started by LoginRequestTask, reading the status
 * left in the activity's pendingText. On ok it records the user id, saves the user, tracks and
 * identifies the login, navigates home and finishes. On error or any other status it dismisses the
 * progress dialog, shows a toast and tracks a failed login.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.ZhugeTracker;

class LoginResultTask implements Runnable {
    final LoginRequestTask outer;

    LoginResultTask(LoginRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The comparison ignores case, so "OK" also counts as success.
        if (this.outer.activity.pendingText.equalsIgnoreCase("ok")) {
            BaseApplication.pendingUrl = this.outer.activity.newUser.getUsrid();
            this.outer.activity.saveUserInfo(this.outer.activity);
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.outer.activity.getApplicationContext());
            tracker.trackLogin("成功");
            ZhugeTracker ztracker = new ZhugeTracker();
            ztracker.setContext(this.outer.activity.getApplicationContext());
            ztracker.identifyUser(this.outer.activity.newUser.getUsrid());
            this.outer.activity.cancelRequests();
            this.outer.activity.navigateAfterLogin("HomeFragment");
            // On this path the progress dialog is dismissed only when a RegisterLoginActivity
            // instance is alive.
            if (RegisterLoginActivity.instance != null) {
                RegisterLoginActivity.instance.finish();
                this.outer.activity.progressDialog.dismiss();
            }
            this.outer.activity.finish();
            return;
        } else if (this.outer.activity.pendingText.equalsIgnoreCase("error")) {
            this.outer.activity.progressDialog.dismiss();
            Toast.makeText(this.outer.activity, "用户名或密码不正确,请重新登录", 1).show();
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.outer.activity.getApplicationContext());
            tracker.trackLogin("失败");
            return;
        } else {
            this.outer.activity.progressDialog.dismiss();
            Toast.makeText(this.outer.activity, "没有和服务器建立连接，请检查您的网络状况", 1).show();
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.outer.activity.getApplicationContext());
            tracker.trackLogin("失败");
            return;
        }
    }
}
