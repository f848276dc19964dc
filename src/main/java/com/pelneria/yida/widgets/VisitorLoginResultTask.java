/*
 * UI-thread handler posted by VisitorLoginTask that branches on the status stored in
 * RegisterLoginDialog.
 */
package com.pelneria.yida.widgets;

import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.RegisterLoginActivity;

class VisitorLoginResultTask implements Runnable {
	
	final VisitorLoginTask visitorTask;

	VisitorLoginResultTask(VisitorLoginTask visitorTask) {
		this.visitorTask = visitorTask;
	}

	public void run() {
		// Comparing from the literal side means a null status falls through to the network message
		// instead of throwing.
		if ("ok".equalsIgnoreCase(visitorTask.dialog.status)) {
			// On success: stores the user id, records the guest-login event, calls clearDataCache,
			// opens home, finishes the open login activity and dismisses.
			BaseApplication.pendingUrl = visitorTask.dialog.user.getUsrid();
			ZhugeTracker zhugeTracker = new ZhugeTracker();
			zhugeTracker.setContext(visitorTask.dialog.context
					.getApplicationContext());
			zhugeTracker.trackGuestLogin();
			visitorTask.dialog.clearDataCache();
			visitorTask.dialog.openHomeFragment("HomeFragment");
			if (RegisterLoginActivity.instance != null) {
				RegisterLoginActivity.instance.finish();
			} else if (LoginActivity.instance != null) {
				LoginActivity.instance.finish();
			}
			visitorTask.dialog.dismiss();
		} else if ("error".equalsIgnoreCase(visitorTask.dialog.status)) {
			Toast.makeText(visitorTask.dialog.context, "登录失败",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(visitorTask.dialog.context, "没有和服务器建立连接，请检查您的网络状况",
					Toast.LENGTH_LONG).show();
		}
	}
}
