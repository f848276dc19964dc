/*
 * Runs on the thread that created the service and carries out download events: 0 updates the
 * notification's percent text and progress bar, 1 swaps in the completion notification and
 * launches the installer, and 3 removes the notification, sets cancelled so the download loop
 * stops, and stops the service.
 */
package com.pelneria.yida.services;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.pelneria.yida.R;

class DownloadHandler extends Handler {
	final AppVersionUpdateService service;

	DownloadHandler(AppVersionUpdateService appVersionUpdateService) {
		this.service = appVersionUpdateService;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			// 并更新数据
			RemoteViews remoteViews = service.notification.contentView;
			remoteViews.setTextViewText(R.id.rate, msg.arg1 + "%");
			// 更新进度
			remoteViews.setProgressBar(R.id.progress, 100, msg.arg1, false);
			// Posting under ID 0 shows the notification the first time and updates it afterwards;
			// cases 1 and 3 cancel that same ID.
			service.notificationManager.notify(0, service.notification); 
		}
			break;
		case 1:
			service.notificationManager.cancel(0);
			service.showNotification(1);
			service.installApk(service.apkFile);
			break;
		case 3:
			service.notificationManager.cancel(0);
			service.cancelled = true;
			service.stopService(new Intent(service,
					AppVersionUpdateService.class));
			break;
		default:
			break;
		}
	}
}
