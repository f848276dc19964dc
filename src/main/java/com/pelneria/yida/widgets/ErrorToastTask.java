/*
 * Runnable posted to the UI thread that toasts a login message, falling back to a fixed failure
 * text when the message is null or empty.
 */
package com.pelneria.yida.widgets;

import android.text.TextUtils;
import android.widget.Toast;

class ErrorToastTask implements Runnable {
	
	final LoginDialog loginDialog;
	private final String message;

	ErrorToastTask(LoginDialog loginDialog, String message) {
		this.loginDialog = loginDialog;
		this.message = message;
	}

	public void run() {
		if (!TextUtils.isEmpty(this.message))
			Toast.makeText(this.loginDialog.context, this.message,
					Toast.LENGTH_SHORT).show();
		else {
			Toast.makeText(this.loginDialog.context, "登录失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
