package com.pelneria.yida.myactivitys;

/**
 * Ends the notice load started by NoticeActivity.fetchNotices. The list holds the notices that
 * loadNotices put in it; the handler redraws it and clears the loading flag.
 */
class NoticeLoadTask implements Runnable {

	final NoticeActivity activity;

	NoticeLoadTask(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only signals the end of the load; NoticeHandler reacts to 1001036 by clearing loading
		// and redrawing.
		activity.handler.sendEmptyMessage(1001036);
	}
}
