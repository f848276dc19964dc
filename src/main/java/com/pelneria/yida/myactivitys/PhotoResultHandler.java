package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * UI handler of the first photo result screen: code 1001021 shows the status text it carries.
 */
class PhotoResultHandler extends Handler {
	final WeakReference<NewPhotoResultFirstActivity> activityRef;

	PhotoResultHandler(NewPhotoResultFirstActivity activity) {
		activityRef = new WeakReference<NewPhotoResultFirstActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		NewPhotoResultFirstActivity activity = activityRef.get();
		// Other codes, and messages after the screen is collected, are ignored; for 1001021
		// msg.obj must be a String.
		if (activity != null && msg.what == 1001021) {
			activity.dismissLoading();
			activity.showToast((String) msg.obj);
		}
	}
}
