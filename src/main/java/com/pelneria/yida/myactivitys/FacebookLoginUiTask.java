/*
 * Main-thread half of the Facebook login, branching on the status FacebookLoginTask left in
 * pendingText. On ok it either sends the user to phone registration when no phone was found, or
 * saves the user, records the login, navigates home and closes the login screens. On error or any
 * other status it dismisses the progress dialog, shows a toast and records a failed login.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.ZhugeTracker;

class FacebookLoginUiTask implements Runnable {
    final FacebookLoginTask loginTask;

    FacebookLoginUiTask(FacebookLoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void run() {
        // The comparison ignores case, so "OK" also counts as success.
        if (this.loginTask.activity.pendingText.equalsIgnoreCase("ok")) {
            String style = this.loginTask.activity.newUser.getStyle();
            // An empty pendingAction means no phone number came back, so the user goes to phone
            // registration before anything is saved or tracked.
            if (TextUtils.isEmpty(this.loginTask.activity.pendingAction)) {
                this.loginTask.activity.goRegisterPhone();
                return;
            }
            if (!(this.loginTask.activity.userPrefs == null || TextUtils.isEmpty(style))) {
                this.loginTask.activity.userPrefs.setStyle(style);
            }
            // The new user's id is placed in BaseApplication.pendingUrl before the user info is
            // saved.
            BaseApplication.pendingUrl = this.loginTask.activity.newUser.getUsrid();
            this.loginTask.activity.saveUserInfo(this.loginTask.activity);
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.loginTask.activity.getApplicationContext());
            tracker.trackLogin("成功");
            ZhugeTracker ztracker = new ZhugeTracker();
            ztracker.setContext(this.loginTask.activity.getApplicationContext());
            ztracker.identifyUser(this.loginTask.activity.newUser.getUsrid());
            this.loginTask.activity.cancelRequests();
            this.loginTask.activity.navigateAfterLogin("HomeFragment");
            if (this.loginTask.activity.progressDialog != null && this.loginTask.activity.progressDialog.isShowing()) {
                this.loginTask.activity.progressDialog.dismiss();
            }
            // Any live RegisterLoginActivity instance is closed along with this activity.
            if (RegisterLoginActivity.instance != null) {
                RegisterLoginActivity.instance.finish();
            }
            this.loginTask.activity.finish();
            return;
        } else if (this.loginTask.activity.pendingText.equalsIgnoreCase("error")) {
            this.loginTask.activity.progressDialog.dismiss();
            Toast.makeText(this.loginTask.activity, "用户名或密码不正确,请重新登录", 1).show();
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.loginTask.activity.getApplicationContext());
            tracker.trackLogin("失败");
            return;
        } else {
            this.loginTask.activity.progressDialog.dismiss();
            Toast.makeText(this.loginTask.activity, "没有和服务器建立连接，请检查您的网络状况", 1).show();
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.loginTask.activity.getApplicationContext());
            tracker.trackLogin("失败");
            return;
        }
    }
}
