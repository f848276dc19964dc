package com.pelneria.yida;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.util.ChatPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app's start, as a device would run it: BaseApplication, then the launcher activity (or
 * -Dstart.activity=<class> with -Dstart.extras=k=v,k=v), with the stand-in servers running. The
 * main looper runs the app's own timers and tasks; each screen's visible texts are printed and a
 * PNG of it is saved under target/screens/, then the screen it started, the same way.
 * -Dstart.usrid=<id> starts as a user who has logged in before. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Frames run as the looper's clock moves, so that a view's endless animation (a tag's pulse) ends no idle.
		ShadowChoreographer.setPaused(true);
		startServers();
		// The native graphics' JNI constants load here, on the main thread: loaded first by a
		// picture loader's worker thread, they abort the JVM (java/nio/FloatBuffer not found).
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.IntBuffer.allocate(1));
		// An empty value starts as a new user.
		String usrid = System.getProperty("start.usrid", "");
		if (!usrid.isEmpty()) {
			// Written before any activity is built, so the first screen already finds them.
			ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
			prefs.setIsFirst("1");
			prefs.setUsrid(usrid);
		}
		String name = System.getProperty("start.activity", "com.pelneria.yida.myactivitys.GuideActivity");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// "k=v,k=v". Entries without "=" are skipped, an empty property included. Only the first
		// "=" splits, so a value may itself contain "=". All values are strings.
		for (String kv : System.getProperty("start.extras", "").split(",")) {
			if (kv.contains("=")) {
				intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
			}
		}
		// Two screens by default. The loop ends early when a screen starts no other activity.
		int screens = Integer.getInteger("start.screens", 2);
		for (int i = 0; i < screens && intent != null; i++) {
			// The first intent has no component yet, so the launcher name is used; show() sets the
			// class on each intent.
			intent = show(Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName() : name), intent);
		}
	}

	/** Starts the stand-in servers of stubs/ where they are in the build. */
	static void startServers() {
		try {
			// Looked up by name, so this class compiles and runs without it. Only its absence is
			// tolerated; any other failure is rethrown.
			Class.forName("stubserver.AppServer").getMethod("start").invoke(null);
		} catch (ClassNotFoundException e) {
			System.out.println("(no stand-in server in the build)");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Intent show(Class<?> cls, Intent intent) throws Exception {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
		Activity activity = controller.get();
		// Five seconds of looper time by default.
		runLooper(Long.getLong("start.seconds", 5));
		System.out.println("== " + cls.getName());
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		for (String t : texts) {
			System.out.println("  " + t);
		}
		save(root, cls.getSimpleName());
		// Only the next started activity is followed, even if a screen started several.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			System.out.println("-> " + next.getComponent().getClassName());
		}
		return next;
	}

	/** Lets the main looper run the app's timers and what its background threads post back. */
	static void runLooper(long seconds) throws InterruptedException {
		// seconds × 10 steps of 100 ms of looper time. Each step also sleeps 20 ms of real time so
		// background threads can post back; the default of 5 gives 50 steps, about 1 s of wall
		// time.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private static void collectTexts(View view, List<String> out) {
		// A hidden view is skipped along with all its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Blank texts are dropped; the rest are kept trimmed, in depth-first order.
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), out);
			}
		}
	}

	private static void save(View root, String name) throws Exception {
		// A bitmap cannot be made with a zero or negative size.
		if (root.getWidth() <= 0 || root.getHeight() <= 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Named by the simple class name, so two screens with the same simple name overwrite one
		// file.
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless; the quality value 100 has no effect on it.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("  (saved " + file + ")");
	}
}
