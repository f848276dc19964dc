package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void termsAndPrivacyRowsOpenTheirPages() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

		activity.findViewById(R.id.rl_privateletter_setting_id).performClick();
		assertEquals(TermsServiceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// getNextStartedActivity consumes started intents in order, so this sees the privacy
		// page's intent, not the terms page's again.
		activity.findViewById(R.id.rl_private_setting_id).performClick();
		assertEquals(PrivacyPolicyActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheUserAndRestartsTheGuide() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Set after setup, so logout has a user id to clear.
		new ChatPreferences(activity).setUsrid("42");

		activity.findViewById(R.id.rl_logout_setting_id).performClick();

		// Logout leaves an empty string, not null.
		assertEquals("", new ChatPreferences(activity).getUsrid());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// Settings finishes itself once the guide is started.
		assertTrue(activity.isFinishing());
	}
}
