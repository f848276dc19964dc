package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.HeadReg2Model;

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
public class UserInfoActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** Opens the profile for a new user once the server's profile has been loaded into it. */
	private static ActivityController<UserInfoActivity> open(Context context) throws InterruptedException {
		// Each call signs in a new user, so the tests share no profile.
		FeedBackSettingActivityTest.signInNewUser(context);
		ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
		// isLoading is cleared off the main thread: wait up to 100 × 50 ms = 5 s, then idle the
		// main looper once so the loaded profile is applied.
		for (int i = 0; i < 100 && controller.get().isLoading; i++) {
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
		return controller;
	}

	@Test
	public void editedNicknameAreaAndSexAreSaved() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		UserInfoActivity activity = open(context).get();
		// A suffix from nanoTime keeps the name apart from earlier runs', e.g. 小雨4821, so
		// awaitSelfInfo can't match an old profile.
		String name = "小雨" + System.nanoTime() % 10000;
		((EditText) activity.findViewById(R.id.nikename_edittext)).setText(name);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.area_relativelayout));
		// Item 1 of the area wheel must be 上海, as asserted below.
		activity.areaView.setCurrentItem(1);
		// The value only takes effect through the dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.sex_relativelayout));
		// Item 1 of the sex wheel must be 女, as asserted below.
		activity.sexView.setCurrentItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.user_info_title_submit_textview));

		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"name\":\"" + name + "\"");
		assertTrue(info, info.contains("\"name\":\"" + name + "\""));
		assertTrue(info, info.contains("\"erea\":\"上海\""));
		assertTrue(info, info.contains("\"sex\":\"女\""));
	}

	@Test
	public void avatarTakesANewPictureFaceScanSetsTheStyleAndBackCloses() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ActivityController<UserInfoActivity> controller = open(context);
		UserInfoActivity activity = controller.get();
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.user_info_icon_circleimageview));
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
		// This tag must equal the one passed to confirmPicture below, or the picture goes
		// elsewhere.
		assertEquals("PersionalImfActivity", camera.getStringExtra("name"));

		// The picture taken becomes the user's head picture on the server.
		DealPicActivity picture = DealPicActivityTest.confirmPicture(tmp.newFile("head.png"), "PersionalImfActivity");
		DealPicActivityTest.awaitResult(picture);
		assertEquals(200, shadowOf(picture).getResultCode());
		// Waits until the server profile holds the uploaded image name.
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, picture.userPhoto.getImage());
		assertTrue(info, info.contains(picture.userPhoto.getImage()));

		Thread.sleep(450); // taps 400 ms apart (ViewHelper.isRapidTap400)
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.face_recognition_textview));
		assertEquals("ChangeStyleActivity", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
		// The scan's style shows in the 风格 row when the profile comes back.
		controller.pause().stop();
		DealPicActivity scan = DealPicActivityTest.confirmPicture(tmp.newFile("face.png"), "ChangeStyleActivity");
		// The scan's result carries its style in the "hrm" extra.
		HeadReg2Model hrm = (HeadReg2Model) DealPicActivityTest.awaitResult(scan).getSerializableExtra("hrm");
		controller.restart().resume();
		assertEquals(hrm.getStyle(), ((TextView) activity.findViewById(R.id.stlye_content_textview)).getText().toString());
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.user_info_titile_back_imageview));
		assertTrue(activity.isFinishing());
	}
}
