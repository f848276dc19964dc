package com.pelneria.yida.myactivitys;

import java.util.TimerTask;

/**
 * Timer tick of the first photo result screen: moves the photo strip one step on the UI thread.
 */
class ScrollTimerTask extends TimerTask {
	final NewPhotoResultFirstActivity activity;

	ScrollTimerTask(NewPhotoResultFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Timer ticks arrive on the timer's own thread, and views may only be changed on the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.autoScrollPhotos();
			}
		});
	}
}
