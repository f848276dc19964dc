package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler of InspirationActivity, held weakly so a late message cannot keep a closed screen alive.
 * The screen sends it nothing yet.
 */
class InspirationCallback extends Handler {

	WeakReference<InspirationActivity> activityRef;

	InspirationCallback(InspirationActivity activity) {
		activityRef = new WeakReference<InspirationActivity>(activity);
	}
}
