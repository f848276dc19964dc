package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelneria.yida.applications.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FashClubSearchActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. Tag loading and search both reach
		// it.
		stubserver.AppServer.start();
	}

	@Test
	public void onlyHashTagSearchesStartAndTagPickerIsRequest500() {
		FashClubSearchActivity activity = Robolectric.buildActivity(FashClubSearchActivity.class).setup().get();
		// fashTags is static, so tags picked in an earlier test would otherwise still be present
		// here.
		BaseApplication.fashTags.clear();

		// A query without a leading # is refused with a toast, and loading never starts.
		activity.searchEdit.setText("连衣裙");
		activity.loadResults(true, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("目前只支持已#开头的标签查询", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isLoading);

		// An empty query gets its own message, separate from the missing-# one.
		activity.searchEdit.setText("");
		activity.loadResults(true, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你还没有输入查询条件呢", ShadowToast.getTextOfLatestToast());

		activity.openTagPicker();
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FashClubTagActivity.class.getName(), picker.intent.getComponent().getClassName());
		// The tag picker is started for result with request code 500, and opening it loads no
		// results.
		assertEquals(500, picker.requestCode);
		assertTrue(activity.resultItems.isEmpty());
	}

	@Test
	public void aTagPickedOnTheTagPageFindsItsTopics() throws Exception {
		FashClubSearchActivity activity = Robolectric.buildActivity(FashClubSearchActivity.class).setup().get();
		BaseApplication.fashTags.clear();
		activity.openTagPicker();
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		// The page's result comes back as if the user had tapped "#通勤#".
		shadowOf(activity).receiveResult(picker.intent, 200, FashClubPublishActivityTest.pickTag(picker, "#通勤#"));

		activity.loadResults(true, true);
		// Polls up to about 5 s for a topic the server holds under that tag.
		for (int i = 0; i < 100 && FashClubCmmtActivityTest.shownText(activity.getWindow().getDecorView(), "面试穿哪一套") == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(FashClubCmmtActivityTest.shownText(activity.getWindow().getDecorView(), "面试穿哪一套"));
	}
}
