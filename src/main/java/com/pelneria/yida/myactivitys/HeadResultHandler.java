package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler of HeadResultActivity, held weakly so a late message cannot keep a closed screen alive.
 * The screen sends it nothing yet.
 */
class HeadResultHandler extends Handler {

	/**
	 * Only a weak reference is kept; with no handleMessage override, any message sent here is
	 * dropped.
	 */
	WeakReference<HeadResultActivity> activityRef;

	HeadResultHandler(HeadResultActivity activity) {
		activityRef = new WeakReference<HeadResultActivity>(activity);
	}
}
