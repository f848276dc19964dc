package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelneria.yida.util.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	/** Lets the countdown threads and the delayed ticks run until the splash opens the next screen. */
	static Intent waitForNext(android.app.Activity activity) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull("the splash never moved on", next);
		return next;
	}

	@Test
	public void firstRunCountsDownThenOpensLogin() throws Exception {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		Intent next = waitForNext(activity);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("firstIn", false));
		assertEquals("no", new ChatPreferences(RuntimeEnvironment.getApplication()).getIsFirst());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loggedInUserGoesHomeAndVisitorWithoutIdToLogin() throws Exception {
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		prefs.setIsFirst("no");
		prefs.setUsrid("42");
		Intent home = waitForNext(Robolectric.buildActivity(GuideActivity.class).setup().get());
		assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("HomeFragment", home.getStringExtra("fragTag"));
		assertEquals("other_style", prefs.getUserStyle());

		prefs.setUsrid("");
		Intent login = waitForNext(Robolectric.buildActivity(GuideActivity.class).setup().get());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
