/*
 * Runs on the UI thread after a failed send: shows a failure toast, then reloads the conversation
 * through loadData.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class SendFailureNotifier implements Runnable {
	final SendMessageTask task;

	SendFailureNotifier(SendMessageTask task) {
		this.task = task;
	}

	public void run() {
		Toast.makeText(task.activity, "发送失败", 9).show();
		task.activity.loadData();
	}
}
