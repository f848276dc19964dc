package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.pelneria.yida.R;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

	private NewHomeActivity activity;

	/**
	 * Every test starts as user 42, level 1, not a visitor, on HomeFragment.
	 */
	@Before
	public void openHome() {
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		prefs.setUsrid("42");
		prefs.setLevel("1");
		prefs.setVisitor("no");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class);
		intent.putExtra("fragTag", "HomeFragment");
		activity = Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
		// Runs the fragment transactions posted during setup, so the tags can be found.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Tabs are swapped by hiding and showing. A fragment can be added but hidden, and that does
	 * not count as shown.
	 */
	private boolean shown(String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null && fragment.isAdded() && !fragment.isHidden();
	}

	@Test
	public void startsOnTheExclusiveTabAndTheBottomBarSwitchesTabs() {
		assertTrue(shown("HomeFragment"));

		activity.bottomNavigation.streetTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown("SingleFragment"));
		assertFalse(shown("HomeFragment"));
		// Switching tabs also leaves the tab's tag in BaseApplication.deviceId.
		assertEquals("SingleFragment", BaseApplication.deviceId);

		activity.bottomNavigation.matchTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown("NewHomeFragment"));
		assertFalse(shown("SingleFragment"));
	}

	@Test
	public void userCenterActionsOpenTheirScreens() {
		// Codes 4, 5 and 8 start screens at once, so no idle is needed before reading them.
		activity.onActionResult(4, "MyClothBoxFragment", null);
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onActionResult(5, "MyClothBoxFragment", null);
		assertEquals(NewUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onActionResult(8, "MyClothBoxFragment", null);
		assertEquals(RemindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Code 1 swaps a fragment instead of starting a screen, so the transaction has to be idled
		// first.
		activity.onActionResult(1, "MyClothBoxFragment", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown("OrderFragment"));
	}

	@Test
	public void aTopicNotificationOpensTheTopicWithoutTheRemindScreenOnTop() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class);
		intent.putExtra("fragTag", "NewPrivateLetterFragment");
		intent.putExtra("com.pelneria.yida.userid", "42");
		intent.putExtra("com.pelneria.yida.style", 4);
		// From "c_topic_12" the topic screen receives topic_id "12".
		intent.putExtra("com.pelneria.yida.cmmtId", "c_topic_12");
		NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent topic = shadowOf(home).getNextStartedActivity();
		assertEquals(FashClubCmmtActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("12", topic.getStringExtra("topic_id"));
		// Only the topic screen is started. No remind screen is stacked above it.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void theMenuIconOpensTheLeftMenuWhoseRowsOpenTheirPages() throws Exception {
		activity.bottomNavigation.matchTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Taps are debounced on the wall clock.
		Thread.sleep(500);
		activity.findViewById(R.id.iv_menu_title_nhf_id).performClick();
		// One second of looper time lets the menu's delayed work finish before the positions are
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView rows = (ListView) activity.findViewById(R.id.lv_menu_nh_id);
		assertTrue(activity.touchMask.isShown());
		// A left edge at zero or more means the menu is on screen. Below zero means it has slid
		// off to the left.
		assertTrue(screenX(rows) >= 0);

		// Row 1 opens SquareFragment and closes the menu with its touch mask.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown("SquareFragment"));
		assertFalse(activity.touchMask.isShown());
		assertTrue(screenX(rows) < 0);
	}

	/**
	 * Returns the x position on the screen. A negative value means the left edge is off screen.
	 */
	private static int screenX(View view) {
		int[] xy = new int[2];
		view.getLocationOnScreen(xy);
		return xy[0];
	}
}
