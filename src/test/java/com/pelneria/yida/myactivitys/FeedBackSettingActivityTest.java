package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FeedBackSettingActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. Registration, feedback and the
		// inbox all go through it.
		stubserver.AppServer.start();
	}

	/** Registers a new phone user on the stand-in server and signs in as that user. */
	public static void signInNewUser(Context context) {
		// "137" plus the last eight digits of nanoTime, zero-padded: 1234567 gives 13701234567,
		// eleven digits. Two runs collide only if those eight digits match.
		String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		String account = "{\"phone\":\"" + phone + "\",\"phone_prefix\":\"86\",\"phone_pwd\":\"pw\",\"type\":\"phone\"}";
		String reg = ApiClient.register(context, new HashMap<String, String>(), account,
				JsonParser.encodeKeyValueEntry("", "page", "0"));
		// The new user's id from data.usrid becomes the current user, so later ApiClient calls act
		// as that user.
		new ChatPreferences(context).setUsrid(JSON.parseObject(reg).getJSONObject("data").getString("usrid"));
	}

	/** Waits until the signed-in user's profile on the stand-in server holds the text, and returns the profile. */
	static String awaitSelfInfo(Context context, String text) throws InterruptedException {
		String info = null;
		// Polls every 100 ms, up to 100 times (about 10 s). The last reply is returned even if it
		// never held the text, so callers must check it.
		for (int i = 0; i < 100 && (info == null || !info.contains(text)); i++) {
			Thread.sleep(100);
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			info = ApiClient.fetchSelfInfo(context, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"));
		}
		return info;
	}

	/** Taps the view with a finger where it shows on the window; fails when it is not on the window. */
	static void tap(View v) {
		ShadowLooper.idleMainLooper();
		View root = v.getRootView();
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		// The view's centre in window coordinates.
		float x = xy[0] + v.getWidth() / 2f;
		float y = xy[1] + v.getHeight() / 2f;
		// The centre must lie inside the root view and the view must be shown, or the touch would
		// land elsewhere.
		assertTrue(v + " is not on the window at " + x + "," + y,
				v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x < root.getWidth() && y < root.getHeight());
		long t = SystemClock.uptimeMillis();
		// Down, then up at the same point 50 ms later, both sent through the root, so whatever
		// covers the view gets the touch first.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void submitSendsTheTypedTextToCustomerService() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		signInNewUser(context);
		FeedBackSettingActivity activity = Robolectric.buildActivity(FeedBackSettingActivity.class).setup().get();
		String text = "拍照按钮太小" + System.nanoTime();
		EditText input = (EditText) activity.findViewById(R.id.et_feedback_setting_id);
		tap(input);
		input.setText(text);
		tap(activity.findViewById(R.id.tv_submit_feedback_setting_id));
		// This wait does not idle the main looper. It only waits, up to about 5 s, for submitting
		// to turn false.
		for (int i = 0; i < 100 && activity.submitting; i++) {
			Thread.sleep(50);
		}

		// Customer service (10015) finds the feedback in its messages.
		new ChatPreferences(context).setUsrid("10015");
		// Read as 10015, the inbox is searched for the unique text in any letter's content.
		String inbox = ApiClient.fetchUserMessage(context, new HashMap<String, String>());
		com.alibaba.fastjson.JSONArray letters = JSON.parseObject(inbox).getJSONObject("data").getJSONArray("list");
		boolean found = false;
		for (int i = 0; i < letters.size(); i++) {
			found |= text.equals(letters.getJSONObject(i).getString("content"));
		}
		// The whole inbox is the failure message, so a failure shows what arrived.
		assertTrue(inbox, found);
	}
}
