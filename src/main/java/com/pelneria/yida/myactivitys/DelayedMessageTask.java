/*
 * Unless the activity is already leaving, waits 50 ms on the running thread and then sends message
 * 13131 to its handler.
 */
package com.pelneria.yida.myactivitys;

class DelayedMessageTask implements Runnable {
	DelayedMessageTask(DealPicActivity at) {
		this.activity = at;
	}

	@Override
	public void run() {
		try {
			if (!activity.leaving) {

				Thread.sleep(50);
				activity.handler.sendEmptyMessage(13131);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final DealPicActivity activity;
}
