package com.pelneria.yida.myactivitys;

import android.os.Handler;
import android.os.Message;

import com.pelneria.yida.models.MatchDressDetailModel;

import java.lang.ref.WeakReference;

/**
 * UI side of the order screen's loaders: a loaded outfit detail (1001047) is handed to
 * applyMatchDressDetail, which keeps it only when it belongs to the item shown.
 */
class NewOrderController extends Handler {

	WeakReference<NewOrderActivity> activityRef;

	NewOrderController(NewOrderActivity activity) {
		activityRef = new WeakReference<NewOrderActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		NewOrderActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1001047:
			activity.applyMatchDressDetail((MatchDressDetailModel) msg.obj);
			break;
		}
	}
}
