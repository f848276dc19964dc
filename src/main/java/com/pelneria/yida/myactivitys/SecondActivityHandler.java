package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * UI handler of the old find-friends screen: a message refreshes the contact list.
 */
class SecondActivityHandler extends Handler {
	final WeakReference<FindFriendsSecondActivity> activityRef;

	SecondActivityHandler(FindFriendsSecondActivity activity) {
		activityRef = new WeakReference<FindFriendsSecondActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		FindFriendsSecondActivity activity = activityRef.get();
		if (activity != null) {
			activity.refreshContacts();
		}
	}
}
