/*
 * Applies the outcome of a WeChat login on the UI thread after WeixinLoginTask has filled in the
 * activity's status and user model. It reads those shared fields through the task's activity
 * reference, so it must run only after the background request has set them. An ok status saves the
 * user's style and id and hands over to finishLoginFlow. Any other status shows a toast and
 * records a failed login.
 */
package com.pelneria.yida.wxapi;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.widgets.ZhugeTracker;

class LoginResultTask implements Runnable {
	final WeixinLoginTask loginTask;
	
	LoginResultTask(WeixinLoginTask loginTask){
		this.loginTask=loginTask;
	}

	@Override
	public void run() {
		// Status matching ignores case, so "OK" also counts. Anything other than ok or error,
		// including an unrecognised server value, falls to the network-failure branch.
		if (loginTask.activity.status.equalsIgnoreCase("ok")) {
			String mUserStyle = loginTask.activity.userModel.getStyle();
			if (loginTask.activity.loadingDialog != null && loginTask.activity.loadingDialog.isShowing()) {
				loginTask.activity.loadingDialog.dismiss();
			}

			ChatPreferences mPreferences = new ChatPreferences(loginTask.activity);
			if (mPreferences != null && !TextUtils.isEmpty(mUserStyle)) {
				mPreferences.setUserStyle(mUserStyle);
			}

			BaseApplication.pendingUrl = loginTask.activity.userModel.getUsrid();

			loginTask.activity.finishLoginFlow();

			// The login screen is closed only if its static reference still points to a live
			// instance.
			if (LoginActivity.instanceRef.get() != null) {
				LoginActivity.instanceRef.get().finish();
			}
		} else if (loginTask.activity.status.equalsIgnoreCase("error")) {
			loginTask.activity.loadingDialog.dismiss();
			Toast.makeText(loginTask.activity, "用户名或密码不正确,请重新登录", Toast.LENGTH_LONG).show();

			ZhugeTracker mTracker = new ZhugeTracker();
			mTracker.setContext(loginTask.activity.getApplicationContext());
			mTracker.trackLogin("失败");
		} else {
			loginTask.activity.loadingDialog.dismiss();
			Toast.makeText(loginTask.activity, "没有和服务器建立连接，请检查您的网络状况", Toast.LENGTH_LONG).show();

			ZhugeTracker mTracker = new ZhugeTracker();
			mTracker.setContext(loginTask.activity.getApplicationContext());
			mTracker.trackLogin("失败");
		}
	}
}
