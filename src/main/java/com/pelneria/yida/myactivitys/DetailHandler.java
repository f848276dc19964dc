package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler of the notice detail screen; the screen posts it no message.
 */
class DetailHandler extends Handler {
	/**
	 * Weak, so the handler does not keep a closed screen alive.
	 */
	final WeakReference<NoticeDetailActivity> activityRef;

	DetailHandler(NoticeDetailActivity activity) {
		activityRef = new WeakReference<NoticeDetailActivity>(activity);
	}
}
