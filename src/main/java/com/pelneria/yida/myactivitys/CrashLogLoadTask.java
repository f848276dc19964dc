/*
 * Background job that reads crash-yida-error.log from the app's "crash" cache directory and, if
 * the file holds text, posts a ShowCrashTextTask to the UI thread to display it. It raises the
 * activity's requestSent flag for the whole run and clears it in finally, so the flag drops even
 * when reading throws.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ImageFileUtils;

import java.io.File;

class CrashLogLoadTask implements Runnable {
	CrashLogLoadTask(ErrorActivity at) {
		this.activity = at;
	}

	@Override
	public void run() {
		activity.requestSent = true;
		try {

			String path = ImageFileUtils.buildCachePath(activity, "crash");
			Log.i("msg", "path" + path);
			File file = new File(path, "crash-yida-error.log");
			if (file.exists()) {
				String con = ImageFileUtils.readFileToString(path
						+ File.separator + "crash-yida-error.log");
				Log.i("msg", "pathcon" + path + File.separator
						+ "crash-yida-error.log");
				if (!TextUtils.isEmpty(con)) {
					activity.runOnUiThread(new ShowCrashTextTask(this, con));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.requestSent = false;
		}
	}

	final ErrorActivity activity;
}
