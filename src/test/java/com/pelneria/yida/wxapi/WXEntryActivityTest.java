package com.pelneria.yida.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.pelneria.yida.R;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.RegistNewInfoActivity;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@BeforeClass
	public static void startServer() {
		// Started once for the whole class, before the first login tap.
		stubserver.AppServer.start();
	}

	@Test
	public void weChatLoginSignsInFromTheTapAndAgainWithTheStoredToken() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		login.findViewById(R.id.iv_weixin_login_id).performClick();

		// WeChat answers the login request by starting the app's entry activity with a code.
		Intent answer = nextStarted();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Building the entry activity with WeChat's intent runs its login handling. What it starts
		// is then read from the application.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		Intent next = nextStarted();
		assertEquals(RegistNewInfoActivity.class.getName(), next.getComponent().getClassName());
		String usrid = ((NewUserModel) next.getSerializableExtra("NewUM")).getUsrid();
		// The new user's id is also saved in preferences, which later calls use.
		assertEquals(usrid, new ChatPreferences(app).getUsrid());
		assertTrue(login.isFinishing());
		// This reads the profile of the user just signed in, whose name contains "微信用户".
		String info = ApiClient.fetchSelfInfo(app, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"));
		assertTrue(info, info.contains("微信用户"));

		// A second tap signs in with the stored WeChat token, as the same user.
		Thread.sleep(450); // a second tap within 400 ms is taken as a double tap and dropped
		// A new LoginActivity is built because the first one is already finishing.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.iv_weixin_login_id).performClick();
		next = nextStarted();
		assertEquals(RegistNewInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(usrid, ((NewUserModel) next.getSerializableExtra("NewUM")).getUsrid());
		assertTrue(login.isFinishing());
	}

	/**
	 * The login answer arrives off the main thread. This polls up to 100 times, idling the main
	 * looper 50 ms each time, and gives null after about 5 s of real waiting.
	 */
	private static Intent nextStarted() throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The sleep happens only while nothing has started yet, giving background work real
			// time to finish.
			Thread.sleep(next == null ? 50 : 0);
		}
		return next;
	}
}
