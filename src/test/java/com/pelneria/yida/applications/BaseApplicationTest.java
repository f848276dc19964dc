package com.pelneria.yida.applications;

import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelneria.yida.util.CrashHandler;
import com.pelneria.yida.util.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Runs the real BaseApplication, so its onCreate has already run before the test body starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

	@Test
	public void onCreateSetsUpTheImageLoaderAndTheCrashLogThatErrorActivityReads() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		assertTrue(ImageLoader.getInstance().isInited());
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);

		Thread.setDefaultUncaughtExceptionHandler(null);
		CrashHandler.getInstance().init(BaseApplication.getAppContext());
		// The captured handler is called directly rather than through a thrown exception, so the
		// test thread keeps running.
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom at start"));
		// The log is the fixed file name under the "crash" cache directory, the same file the
		// error activity reads.
		File log = new File(ImageFileUtils.buildCachePath(BaseApplication.getAppContext(), "crash"), "crash-yida-error.log");
		assertTrue(log.exists());
		String text = ImageFileUtils.readFileToString(log.getPath());
		assertTrue(text, text.contains("IllegalStateException: boom at start"));
	}
}
