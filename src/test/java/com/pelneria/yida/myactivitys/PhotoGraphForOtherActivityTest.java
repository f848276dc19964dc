package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelneria.yida.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoGraphForOtherActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void showsTheProfileOfTheUserItWasOpenedFor() throws Exception {
		// 10002 is 周一一 in the stand-in server's seed: her name shows only if her id was asked for.
		Intent intent = new Intent();
		intent.putExtra("id", "10002");
		intent.putExtra("level", "1");
		// No user is signed in, so the name shown can come only from the id extra.
		PhotoGraphForOtherActivity activity = Robolectric.buildActivity(PhotoGraphForOtherActivity.class, intent)
				.setup().get();

		TextView name = (TextView) activity.findViewById(R.id.tv_name_content_pg_id);
		// Up to 100 rounds of 100 ms real sleep, about 10 s, each idling the main looper to
		// deliver the profile.
		for (int i = 0; i < 100 && !"周一一".equals(name.getText().toString()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("周一一", name.getText().toString());
	}
}
