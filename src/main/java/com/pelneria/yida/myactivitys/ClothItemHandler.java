package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * UI handler of the love list screen; it holds the screen weakly.
 */
class ClothItemHandler extends Handler {
	/**
	 * Weak, so pending messages do not keep a finished screen alive.
	 */
	final WeakReference<LoveListActivity> activityRef;

	ClothItemHandler(LoveListActivity activity) {
		activityRef = new WeakReference<LoveListActivity>(activity);
	}
}
