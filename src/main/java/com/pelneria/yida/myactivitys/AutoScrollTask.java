package com.pelneria.yida.myactivitys;

import android.os.Handler;

/**
 * Moves the square screen's banner one page on every 3 s, posting itself again until the screen
 * finishes.
 */
class AutoScrollTask implements Runnable {
	final SquareActivity activity;
	private final Handler handler;

	AutoScrollTask(SquareActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Stops the chain; without this check the task would keep reposting itself after the
		// screen closes.
		if (activity.isFinishing()) {
			return;
		}
		activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
		handler.postDelayed(this, 3000);
	}
}
