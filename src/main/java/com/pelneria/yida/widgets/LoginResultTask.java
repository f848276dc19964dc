/*
 * UI-thread follow-up to LoginRequestTask that acts on the stored status, compared
 * case-insensitively.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.RegisterLoginActivity;

class LoginResultTask implements Runnable {
	final LoginRequestTask loginTask;

	LoginResultTask(LoginRequestTask loginTask) {
		this.loginTask = loginTask;
	}

	public void run() {
		// On "ok": stores the user id in BaseApplication.pendingUrl, records a guest-login event,
		// calls clearDataCache, opens the home screen and finishes the open login activity,
		// checking RegisterLoginActivity first.
		if (this.loginTask.loginDialog.status.equalsIgnoreCase("ok")) {
			BaseApplication.pendingUrl = this.loginTask.loginDialog.user
					.getUsrid();
			ZhugeTracker zhugeTracker = new ZhugeTracker();
			zhugeTracker.setContext(this.loginTask.loginDialog.context
					.getApplicationContext());
			zhugeTracker.trackGuestLogin();
			this.loginTask.loginDialog.clearDataCache();
			this.loginTask.loginDialog.openHomeFragment("HomeFragment");
			if (RegisterLoginActivity.instance != null) {
				RegisterLoginActivity.instance.finish();
			} else if (LoginActivity.instance != null) {
				LoginActivity.instance.finish();
			}
			this.loginTask.loginDialog.dismiss();
			return;
		}
		// "error" gives the default failure toast; any other status gives the network-connection
		// message.
		if (this.loginTask.loginDialog.status.equalsIgnoreCase("error")) {
			this.loginTask.loginDialog.showToast(null);
			return;
		}
		this.loginTask.loginDialog.showToast("没有和服务器建立连接，请检查您的网络状况");
	}
}
