package com.pelneria.yida.myactivitys;

/**
 * Counts the given seconds down on a background thread, then asks the splash handler to play the
 * splash (message 1001001), unless the screen was closed meanwhile.
 */
class CountdownTask implements Runnable {
	final NewWelcomeActivity activity;
	private final int time;
	private final int seconds;

	CountdownTask(NewWelcomeActivity activity, int time, int seconds) {
		this.activity = activity;
		this.time = time;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		try {
			// Checks destroyed every second, so a closed screen ends the wait within a second;
			// zero or negative seconds skip it.
			for (int i = seconds; i > 0 && !activity.destroyed; i--) {
				Thread.sleep(1000L);
			}
		} catch (InterruptedException e) {
			// When interrupted, no splash message is sent.
			return;
		}
		if (!activity.destroyed) {
			activity.handler.sendEmptyMessage(1001001);
		}
	}
}
