package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * UI handler of the old phone entry step; it holds the screen weakly.
 */
class PhoneHandler extends Handler {
	final WeakReference<MsgExperimentalActivity> activityRef;

	PhoneHandler(MsgExperimentalActivity activity) {
		activityRef = new WeakReference<MsgExperimentalActivity>(activity);
	}
}
