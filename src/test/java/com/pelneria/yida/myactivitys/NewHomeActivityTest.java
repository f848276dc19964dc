package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

	private NewHomeActivity activity;

	@Before
	public void openHome() {
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		prefs.setUsrid("42");
		prefs.setLevel("1");
		prefs.setVisitor("no");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class);
		intent.putExtra("fragTag", "HomeFragment");
		activity = Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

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
		assertEquals("SingleFragment", BaseApplication.deviceId);

		activity.bottomNavigation.matchTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown("NewHomeFragment"));
		assertFalse(shown("SingleFragment"));
	}

	@Test
	public void userCenterActionsOpenTheirScreens() {
		activity.onActionResult(4, "MyClothBoxFragment", null);
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onActionResult(5, "MyClothBoxFragment", null);
		assertEquals(NewUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onActionResult(8, "MyClothBoxFragment", null);
		assertEquals(RemindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.onActionResult(1, "MyClothBoxFragment", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown("OrderFragment"));
	}
}
