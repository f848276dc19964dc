/*
 * Checks the personal-info screen against the local AppServer. A newly signed-in user's profile is
 * uploaded, the activity is built, and its static name view is polled until the profile arrives.
 * An edited height and a typed mail are then submitted and read back from the server.
 */
package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PersionalImfActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void loadsTheProfileAndSavesTheEditedHeightWithoutItsUnitAndTheTypedMail() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		ApiClient.uploadSelfInfo(context, new HashMap<String, String>(), "{\"name\":\"露露\",\"sex\":\"女\",\"love_mark\":\"简约,街头\"}",
				JsonParser.encodeKeyValueEntry("", "page", "0"));

		PersionalImfActivity activity = Robolectric.buildActivity(PersionalImfActivity.class).setup().get();
		// Loading is asynchronous, so the loop sleeps 100 ms and drains the main looper up to 100
		// times (about ten seconds), stopping as soon as the name shows.
		for (int i = 0; i < 100 && !"露露".equals(PersionalImfActivity.nameText.getText().toString()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("露露", PersionalImfActivity.nameText.getText().toString());
		// The uploaded love_mark holds two comma-separated styles, hence two selected tags.
		assertEquals(2, PersionalImfActivity.selectedTags.size());

		// The height is set with its unit; the later check for "170" expects submit to save the
		// number alone.
		PersionalImfActivity.highText.setText("170 cm");
		activity.nicknameEdit.setText("lulu@mail.example");
		activity.findViewById(R.id.tv_submit_persionalimf_id).performClick();
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"high\":\"170\"");
		assertTrue(info, info.contains("\"high\":\"170\""));
		assertTrue(info, info.contains("\"love_mark\":\"简约,街头\""));
		assertTrue(info, info.contains("\"mail\":\"lulu@mail.example\""));
	}
}
