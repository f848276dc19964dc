package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * UI handler of the old SMS code step; it holds the screen weakly.
 */
class SmsResultHandler extends Handler {
	final WeakReference<MsgExperimentalSecondActivity> activityRef;

	SmsResultHandler(MsgExperimentalSecondActivity activity) {
		activityRef = new WeakReference<MsgExperimentalSecondActivity>(activity);
	}
}
