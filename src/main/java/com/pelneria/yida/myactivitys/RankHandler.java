package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * UI handler of the rank screen; it holds the screen weakly.
 */
class RankHandler extends Handler {
	/**
	 * Only a weak reference is kept; with no handleMessage override, messages sent here are
	 * dropped.
	 */
	final WeakReference<YeedaRankActivity> activityRef;

	RankHandler(YeedaRankActivity activity) {
		activityRef = new WeakReference<YeedaRankActivity>(activity);
	}
}
