/*
 * UI-thread step that puts the loaded crash log text into the activity's errorText view, skipping
 * it when that view is null.
 */
package com.pelneria.yida.myactivitys;

class ShowCrashTextTask implements Runnable {
	ShowCrashTextTask(CrashLogLoadTask task, String text) {
		this.task = task;
		this.text = text;
	}

	@Override
	public void run() {
		if (task.activity.errorText != null) {
			task.activity.errorText.setText(text);
		}
	}

	private final String text;
	final CrashLogLoadTask task;
}
