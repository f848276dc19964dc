package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * UI handler of the development screen; it holds the screen weakly.
 */
class DevelopmentHandler extends Handler {
	/**
	 * Weak, so pending messages do not keep a finished screen alive.
	 */
	final WeakReference<YeedaDevelopmentActivity> activityRef;

	DevelopmentHandler(YeedaDevelopmentActivity activity) {
		activityRef = new WeakReference<YeedaDevelopmentActivity>(activity);
	}
}
