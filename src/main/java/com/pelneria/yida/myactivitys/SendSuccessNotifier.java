/*
 * Runs on the UI thread after a successful send: shows a success toast and reloads the
 * conversation through loadData.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class SendSuccessNotifier implements Runnable {
	final SendMessageTask task;

	SendSuccessNotifier(SendMessageTask task) {
		this.task = task;
	}

	public void run() {
		Toast.makeText(task.activity, "发送成功", 9).show();
		task.activity.loadData();
	}
}
