package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.HttpUtil;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	/**
	 * The stub server starts once for the whole class, before any test sends requests to it.
	 */
	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** Lets the countdown threads and the delayed ticks run until the splash opens the next screen. */
	static Intent waitForNext(android.app.Activity activity) throws InterruptedException {
		Intent next = null;
		// Each round sleeps 20 ms of real time so the countdown threads can post, then runs the
		// looper. The loop gives up after 100 rounds, about 2 s of real time and 110 s of looper
		// time.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(20);
			// Each round moves the looper clock 1.1 s ahead, so delayed posts that are waiting
			// become due and run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		// A timeout fails here, so callers never get a null intent.
		assertNotNull("the splash never moved on", next);
		return next;
	}

	@Test
	public void firstRunCountsDownThenOpensLogin() throws Exception {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		Intent next = waitForNext(activity);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("firstIn", false));
		// The first run stores "no", so the next start no longer counts as a first run.
		assertEquals("no", new ChatPreferences(RuntimeEnvironment.getApplication()).getIsFirst());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loggedInUserGoesHomeAndVisitorWithoutIdToLogin() throws Exception {
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		// This skips the first-run path, so the user id alone decides where the splash goes.
		prefs.setIsFirst("no");
		prefs.setUsrid("42");
		Intent home = waitForNext(Robolectric.buildActivity(GuideActivity.class).setup().get());
		assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("HomeFragment", home.getStringExtra("fragTag"));
		// Opening home also stores this style in the preferences.
		assertEquals("other_style", prefs.getUserStyle());

		// An empty id counts as no logged-in user. The splash built next reads the cleared value
		// from the same preferences.
		prefs.setUsrid("");
		Intent login = waitForNext(Robolectric.buildActivity(GuideActivity.class).setup().get());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void aSharedLinkOpensTheAppOnTheSharedOutfit() throws Exception {
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		prefs.setIsFirst("no");
		prefs.setUsrid("42");
		// a sender's link to outfit 701, and the page a browser gets for it
		String data = new JSONObject().put("type", "detail").put("id", "701").toString();
		String link = new JSONObject(HttpUtil.httpPostBody("http://deepshare.example/v2/url/",
				new JSONObject().put("inapp_data", data).toString(), null)).getString("url");
		String page = HttpUtil.httpGet(link);
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1")))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving through the package manager checks that the manifest's filter sends this link
		// to GuideActivity.
		ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
		assertEquals(GuideActivity.class.getName(), resolved.activityInfo.name);

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, view).setup().get();
		// the splash's three seconds give the link's data time to come back
		for (int i = 0; i < 100 && guide.itemId == null; i++) {
			Thread.sleep(20);
			// idle() runs only what is due now and does not move the clock, so the splash cannot
			// move on before itemId arrives.
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent home = waitForNext(guide);
		NewHomeActivity homeActivity = Robolectric.buildActivity(NewHomeActivity.class, home).setup().get();
		// NewHomeActivity forwards the shared item during setup, with no further idling.
		Intent detail = shadowOf(homeActivity).getNextStartedActivity();
		assertEquals(NewMatchDressDetailActivity.class.getName(), detail.getComponent().getClassName());
		Intent outfit = shadowOf(Robolectric.buildActivity(NewMatchDressDetailActivity.class, detail).setup().get()).getNextStartedActivity();
		assertEquals(NewNewMatchDressDetailActivity.class.getName(), outfit.getComponent().getClassName());
		assertEquals("701", outfit.getStringExtra("id"));
	}
}
