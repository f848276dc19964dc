package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * UI side of NoticeLoadTask: when the load ends the list is redrawn and a new fetch is allowed.
 */
class NoticeHandler extends Handler {

	WeakReference<NoticeActivity> activityRef;

	NoticeHandler(NoticeActivity activity) {
		activityRef = new WeakReference<NoticeActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		NoticeActivity activity = activityRef.get();
		// A collected or finishing screen is skipped, so a late load result never touches its
		// adapter.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		// 1001036 is the code NoticeLoadTask sends when the load ends.
		case 1001036:
			activity.loading = false;
			activity.noticeAdapter.notifyDataSetChanged();
			break;
		}
	}
}
