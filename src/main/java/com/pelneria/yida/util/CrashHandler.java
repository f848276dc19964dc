package com.pelneria.yida.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理: writes the crash to the "crash" cache folder as crash-yida-error.log (shown by
 * ErrorActivity), then hands the exception on to the default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Call once: a second call would store this handler as its own default, and it would then call
	 * itself on a crash.
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The log is written before handing on, since the default handler usually ends the
		// process.
		saveCrashInfo(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		try {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			printWriter.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			printWriter.println("model=" + Build.MODEL + " os=" + Build.VERSION.RELEASE
					+ " appv=" + SystemUtils.getAppVersionCode(context));
			ex.printStackTrace(printWriter);
			printWriter.close();
			File dir = new File(ImageFileUtils.buildCachePath(context, "crash"));
			dir.mkdirs();
			// Not appending, so each crash overwrites the file and only the latest is kept.
			FileOutputStream fos = new FileOutputStream(new File(dir, "crash-yida-error.log"));
			fos.write(writer.toString().getBytes("UTF-8"));
			fos.close();
		} catch (Exception e) {
			Log.e("msg", "save crash log failed", e);
		}
	}
}
