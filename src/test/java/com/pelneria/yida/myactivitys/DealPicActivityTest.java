package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.pelneria.yida.R;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.util.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealPicActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() {
		// Started once for the class. Uploads, analysis and photo lists go to it.
		stubserver.AppServer.start();
	}

	/**
	 * Opens DealPicActivity on a picture as CameraActivity.returnPhotoResult does for the flow named,
	 * and taps 确定 on its bottom bar.
	 */
	static DealPicActivity confirmPicture(File picture, String name) throws Exception {
		// A 300 by 400 picture in one opaque colour, written as lossless PNG.
		Bitmap bmp = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xFFE6C8B4);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// "name" names the flow. "path" points at the file just written.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealPicActivity.class)
				.putExtra("name", name).putExtra("path", picture.getPath());
		DealPicActivity activity = Robolectric.buildActivity(DealPicActivity.class, intent).setup().get();
		ArrayList<View> ok = new ArrayList<View>();
		// The confirm button is found by its label, so renaming it breaks this helper.
		activity.findViewById(R.id.rl_btmcamera_dealpic_id).findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		FeedBackSettingActivityTest.tap(ok.get(0));
		return activity;
	}

	/** Waits until the screen opens the next one (the style result) or closes; returns what it opened. */
	static Intent awaitResult(DealPicActivity activity) throws InterruptedException {
		// Stops once another screen is started or the activity finishes. That is up to 200 rounds
		// of 50 ms, and each round also runs 50 ms of delayed looper work.
		for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		// Null when the screen only finished.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void confirmedSelfieIsUploadedAnalysedAndItsStyleResultOpens() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Each test signs in its own user.
		FeedBackSettingActivityTest.signInNewUser(context);
		DealPicActivity activity = confirmPicture(tmp.newFile("selfie.png"), "ChangeStyleActivity");
		Intent next = awaitResult(activity);

		assertNotNull("no result screen", next);
		assertEquals(NewPhotoResultSecondActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ChangeStyleActivity", next.getStringExtra("name"));
		HeadReg2Model hrm = (HeadReg2Model) next.getSerializableExtra("hrm");
		assertEquals("woman", hrm.getType());
		assertTrue(hrm.getStyle(), Arrays.asList("甜美", "简约", "街头", "复古").contains(hrm.getStyle()));
		// The screen closes itself once the result opens.
		assertTrue(activity.isFinishing());

		// The server keeps the uploaded face square under the user's head picture.
		assertTrue(hrm.getHead_url(), hrm.getHead_url().endsWith("/" + activity.userPhoto.getImage()));
		// The bytes served must equal the file at the uploaded photo's path.
		try (InputStream in = new URL(hrm.getHead_url()).openStream()) {
			assertArrayEquals(Files.readAllBytes(new File(activity.userPhoto.getPath()).toPath()), in.readAllBytes());
		}
	}

	@Test
	public void selfieFromTheUserCentreIsPublished() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// UserCenterFragment's 自拍 opens the camera under the name "PhotoGraphFragment".
		DealPicActivity activity = confirmPicture(tmp.newFile("own.png"), "PhotoGraphFragment");
		// This flow finishes with a result code instead of opening a screen, so the return value
		// is ignored.
		awaitResult(activity);

		// No toast means the flow showed no message.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		// The upload must appear in the user's photo list by its image name.
		String photos = ApiClient.fetchSelfPhotoList(context, new HashMap<String, String>(), "0", false);
		assertTrue(photos, photos.contains(activity.userPhoto.getImage()));
	}
}
