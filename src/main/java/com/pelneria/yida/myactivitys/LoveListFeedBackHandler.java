package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler of LoveListFeedBackActivity, held weakly so a late message cannot keep a closed screen
 * alive. The screen sends it nothing yet.
 */
class LoveListFeedBackHandler extends Handler {

	WeakReference<LoveListFeedBackActivity> activityRef;

	LoveListFeedBackHandler(LoveListFeedBackActivity activity) {
		// Only a weak reference is kept; with no handleMessage override, any message sent here is
		// simply dropped.
		activityRef = new WeakReference<LoveListFeedBackActivity>(activity);
	}
}
