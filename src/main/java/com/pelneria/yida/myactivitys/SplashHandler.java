package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delayed start of the splash screen: message 1001001 plays the splash animation.
 */
class SplashHandler extends Handler {
	/**
	 * Weak, so a queued delayed message does not keep a closed screen alive.
	 */
	final WeakReference<NewWelcomeActivity> activityRef;

	SplashHandler(NewWelcomeActivity activity) {
		activityRef = new WeakReference<NewWelcomeActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		NewWelcomeActivity activity = activityRef.get();
		// Null once the screen is collected; messages with other codes are ignored.
		if (activity != null && msg.what == 1001001) {
			activity.startSplash();
		}
	}
}
