package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavoringCreditActivityTest {

	@BeforeClass
	public static void startServer() {
		// One server for the class; both tests talk to it.
		stubserver.AppServer.start();
	}

	@Test
	public void signInRowSignsTheUserIn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A fresh user starts with no points, so after one sign-in the total is exactly 10.
		FeedBackSettingActivityTest.signInNewUser(context);
		SavoringCreditActivity activity = Robolectric.buildActivity(SavoringCreditActivity.class).setup().get();
		// Taps within 400 ms of the last one are ignored (ViewHelper.isRapidTap400).
		Thread.sleep(450);
		((ViewGroup) activity.findViewById(R.id.rll_content_scaid)).getChildAt(0).performClick();

		// The day's sign-in gives a new user the row's 10 points.
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"total_score\":\"10\"");
		// The whole profile is the failure message, to show what the total was instead.
		assertTrue(info, info.contains("\"total_score\":\"10\""));
	}

	@Test
	public void rulesLinkOpensTheDetailPage() throws Exception {
		SavoringCreditActivity activity = Robolectric.buildActivity(SavoringCreditActivity.class).setup().get();
		// Same 400 ms tap window as above; a tap in the test run before may still hold it.
		Thread.sleep(450);
		TextView link = (TextView) activity.findViewById(R.id.tv_detial_scaid);
		// A blank link would still take the tap, so its text is checked first.
		assertFalse(link.getText().toString().trim().isEmpty());
		FeedBackSettingActivityTest.tap(link);
		assertEquals(SavoringCreditForDetailActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
