package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delayed start of the welcome screen: message 1001001 shows the menu with its animation.
 */
class WelcomeHandler extends Handler {
	/**
	 * Weak, so a queued delayed message does not keep a closed screen alive.
	 */
	final WeakReference<WelcomeActivity> activityRef;

	WelcomeHandler(WelcomeActivity activity) {
		activityRef = new WeakReference<WelcomeActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		WelcomeActivity activity = activityRef.get();
		if (activity != null && msg.what == 1001001) {
			// Null once the screen is collected; messages with other codes are ignored.
			activity.revealContent();
		}
	}
}
