/*
 * Downloads an app update APK to external storage and hands it to the package installer, showing
 * progress in a notification. onStartCommand clears the cancelled flag, builds the notification
 * and starts DownloadRunnable, which calls downloadFile on a new thread. downloadFile reports
 * progress, completion and failure to DownloadHandler on the main thread as messages 0, 1 and 3.
 * Cancelling goes through a broadcast: tapping the notification sends the cancel action,
 * CancelReceiver turns it into message 3, and the handler sets cancelled, which the download loop
 * checks before writing each chunk.
 */
package com.pelneria.yida.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.pelneria.yida.R;
import com.pelneria.yida.config.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AppVersionUpdateService extends Service {
	private Context context = this;
	/**
	 * Written by the handler on the main thread and read by the download thread between chunks;
	 * onStartCommand resets it so each start begins uncancelled.
	 */
	boolean cancelled;
	private Handler handler = new DownloadHandler(this);

	private int totalBytes;
	private int chunkSize;
	private int downloadedBytes;
	private int lastPercent;
	NotificationManager notificationManager;
	Notification notification;
	File apkFile;

	class CancelReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.yeeda.cancel")) {
				Message msg_info = new Message();
				msg_info.what = 3;
				handler.sendMessage(msg_info);
			}
		}

	}

	private CancelReceiver cancelReceiver;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cancelReceiver = new CancelReceiver();
		registerCancelReceiver();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopService(new Intent(AppVersionUpdateService.this,
				AppVersionUpdateService.class));
		if(cancelReceiver != null)unregisterReceiver(cancelReceiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		cancelled = false;
		// Flag 0 only builds the notification; it becomes visible when DownloadHandler posts it
		// for the first progress message.
		this.showNotification(0);
		new Thread(new DownloadRunnable(this)).start();// 下载应用层序
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 点击取消如何notification中的按钮那个需要执行取消事情，通过广播意图执行取消平理
	 * 
	 */
	public void registerCancelReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.yeeda.cancel");
		registerReceiver(cancelReceiver, intentFilter);
	}

	public void showNotification(int flag) {
		switch (flag) {
		case 0:
			String statusTitle = getResources().getString(R.string.start_download);
			long statusTime = System.currentTimeMillis();
			notification = new Notification(R.drawable.ic_launcher, statusTitle,statusTime);
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.download_notification_layout);
			remoteViews.setTextViewText(R.id.fileName,getResources().getString(R.string.download_notice_info));
			notification.contentView = remoteViews;
			// The cancel broadcast is the notification's content intent, so tapping anywhere on
			// the notification cancels the download.
			PendingIntent contentIntent = PendingIntent.getBroadcast(this.context, 0,new Intent("com.yeeda.cancel"),PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			remoteViews.setOnClickPendingIntent(0,contentIntent);
			break;
		case 1:
			String statusTitle1 = getResources().getString(R.string.download_ok);
			long statusTime1 = System.currentTimeMillis();
			notification = new Notification(R.drawable.ic_launcher, statusTitle1,statusTime1);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			cancelled=true;
			break;
		}

	}

	void downloadFile(String url) {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			totalBytes = 0;
			chunkSize = 0;
			downloadedBytes = 0;
			lastPercent = 0;
			URLConnection conn = new URL(url)
					.openConnection();
			conn.connect();
			// getContentLength returns -1 when the server sends no length; publishProgress then
			// computes a negative percent and sends no progress updates.
			totalBytes = conn.getContentLength();
			inputStream = conn.getInputStream();
			if (inputStream == null) {
				throw new RuntimeException("stream is null");
			}
			if (inputStream != null) {
				apkFile = new File(Environment.getExternalStorageDirectory(),
						Constants.appDirName);
				fos = new FileOutputStream(apkFile);
				// Reads in chunks of up to 1 MiB. The cancelled flag is checked after each read,
				// so a cancel takes effect at the next chunk boundary and removes the partial
				// file.
				byte[] buf = new byte[1024 * 1024];
				while ((chunkSize = inputStream.read(buf)) > 0) {
					if (cancelled) {
						apkFile.delete();
						break;
					}
					fos.write(buf, 0, chunkSize);
					downloadedBytes += chunkSize;
					publishProgress(0);
				}
				// The installer is opened whenever the file still exists, and then message 1 or 3
				// follows depending on cancelled.
				if (apkFile.exists())
					openDownloadedApk();
				if (cancelled) {
					handler.sendEmptyMessage(3);
					apkFile.delete();
				} else
					handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including the null-stream case above, removes the file and sends
			// message 3, which stops the service.
			if (apkFile != null)
				apkFile.delete();
			handler.sendEmptyMessage(3);
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private String getMimeType(File f) {
		String mimeType = "*";
		String fName = f.getName();
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();
		if (end.equals("apk")) {
			mimeType = "application/vnd.android.package-archive";
		} else
			mimeType = "*";
		if (end.equals("apk")) {
		} else
			mimeType += "/*";
		return mimeType;
	}

	private void openDownloadedApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(Environment.getExternalStorageDirectory(),
				Constants.appDirName);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// A Service is not an Activity, so starting an activity from it needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 没有该行代码则无法启动
		startActivity(intent);
		stopService(new Intent(AppVersionUpdateService.this,
				AppVersionUpdateService.class));
	}

	private void publishProgress(int flag) {
		// For example, 512 KiB of 2048 KiB gives 25. A message is sent only when the percent
		// rises, so at most 100 updates are posted per download.
		int percent = (int) (((double) downloadedBytes / totalBytes) * 100);
		if (percent > lastPercent) {
			lastPercent = percent;
			Message msg_info = new Message();
			msg_info.what = flag;
			msg_info.arg1 = lastPercent;
			handler.sendMessage(msg_info);
		}
	}

	/**
	 * The type comes from getMimeType, which gives the APK type for files ending in .apk.
	 */
	void installApk(File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = getMimeType(file);
		intent.setDataAndType(Uri.fromFile(file), type);
		startActivity(intent);
	}
}
