package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewUserInfoActivityTest {

	/**
	 * A new folder per test holds the selfie file handed to the scan.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** Opens the profile (from the user centre's 修改) once the server's profile has been loaded into it. */
	private static ActivityController<NewUserInfoActivity> open() throws InterruptedException {
		// Waits with real sleep only while isLoadingData is set, about 5 s at most. The single
		// idle afterwards applies the loaded profile to the views.
		ActivityController<NewUserInfoActivity> controller = Robolectric.buildActivity(NewUserInfoActivity.class).setup();
		for (int i = 0; i < 100 && controller.get().isLoadingData; i++) {
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
		return controller;
	}

	@Test
	public void profileScreenShowsTheStoredProfile() {
		// No sign-in or server wait: the fields come straight from the stored preferences at
		// setup.
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		prefs.setUsrid("42");
		prefs.setNickname("amy");
		prefs.setWork("设计师");
		prefs.setUserStyle("甜美");
		NewUserInfoActivity activity = Robolectric.buildActivity(NewUserInfoActivity.class).setup().get();

		assertEquals("amy", ((TextView) activity.findViewById(R.id.nikename_edittext)).getText().toString());
		assertEquals("设计师", ((TextView) activity.findViewById(R.id.occupation_edittext)).getText().toString());
		assertEquals("甜美", ((TextView) activity.findViewById(R.id.stlye_content_textview)).getText().toString());
	}

	@Test
	public void editedNicknameAreaAndSexAreSaved() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		NewUserInfoActivity activity = open().get();
		// Modulo 10000 keeps at most four digits, so the name stays short yet differs between
		// runs.
		String name = "阿青" + System.nanoTime() % 10000;
		((EditText) activity.findViewById(R.id.nikename_edittext)).setText(name);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.area_relativelayout));
		// Area index 3 must be 浙江 and gender index 0 must be 男, as asserted below.
		activity.areaWheel.setCurrentItem(3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.sex_relativelayout));
		activity.genderWheel.setCurrentItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.user_info_title_submit_textview));

		// awaitSelfInfo waits for the expected fragment; the assert repeats the check so a failure
		// prints the whole info.
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"name\":\"" + name + "\"");
		assertTrue(info, info.contains("\"name\":\"" + name + "\""));
		assertTrue(info, info.contains("\"erea\":\"浙江\""));
		assertTrue(info, info.contains("\"sex\":\"男\""));
	}

	@Test
	public void anInvitationCodeIsSentWithTheProfileAndThenShownAsSubmitted() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// The first user's YD code becomes the inviter. A second user is then signed in, so the
		// code belongs to someone else.
		String inviter = "YD" + new ChatPreferences(context).getUsrid();
		FeedBackSettingActivityTest.signInNewUser(context);
		NewUserInfoActivity activity = open().get();
		EditText code = (EditText) activity.findViewById(R.id.minvite_edittext);
		assertTrue(code.isEnabled());
		code.setText(inviter);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.user_info_title_submit_textview));

		// The server checked the code: the profile now holds it as the one this user entered.
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"invition_code\":\"" + inviter + "\"");
		assertTrue(info, info.contains("\"invition_code\":\"" + inviter + "\""));
		// A second open reloads the profile: a submitted code locks the field and gains the 已提交
		// suffix.
		code = (EditText) open().get().findViewById(R.id.minvite_edittext);
		assertFalse(code.isEnabled());
		assertEquals(inviter + "已提交", code.getText().toString());
	}

	@Test
	public void theFaceScanStyleLandsInTheStyleRow() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		ActivityController<NewUserInfoActivity> controller = open();
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		FeedBackSettingActivityTest.tap(controller.get().findViewById(R.id.face_recognition_textview));
		Intent camera = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("ChangeStyleActivity", camera.getStringExtra("name"));
		// Pause and stop, as when the camera covers the profile. Restart and resume below let it
		// pick up the scanned style.
		controller.pause().stop();

		// The camera hands the selfie to DealPicActivity, whose scan ends on the style result.
		DealPicActivity scan = DealPicActivityTest.confirmPicture(tmp.newFile("face.png"), "ChangeStyleActivity");
		HeadReg2Model hrm = (HeadReg2Model) DealPicActivityTest.awaitResult(scan).getSerializableExtra("hrm");
		controller.restart().resume();

		assertEquals(hrm.getStyle(), ((TextView) controller.get().findViewById(R.id.stlye_content_textview)).getText().toString());
	}
}
