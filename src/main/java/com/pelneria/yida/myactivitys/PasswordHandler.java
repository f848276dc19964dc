package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * UI handler of the old password step; it holds the screen weakly.
 */
class PasswordHandler extends Handler {
	/**
	 * Only a weak reference is kept; with no handleMessage override, messages are dropped.
	 */
	final WeakReference<MsgExperimentalThridActivity> activityRef;

	PasswordHandler(MsgExperimentalThridActivity activity) {
		activityRef = new WeakReference<MsgExperimentalThridActivity>(activity);
	}
}
