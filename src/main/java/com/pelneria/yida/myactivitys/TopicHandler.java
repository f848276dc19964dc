package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler of the topic content screen: a loaded page refreshes its list.
 */
class TopicHandler extends Handler {
	final WeakReference<TopicContentActivity> activityRef;

	TopicHandler(TopicContentActivity activity) {
		activityRef = new WeakReference<TopicContentActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		TopicContentActivity activity = activityRef.get();
		if (activity != null) {
			activity.loading = false;
			activity.updateAdapter();
		}
	}
}
