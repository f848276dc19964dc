package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchUserResultActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void searchesTheGivenNicknameAndListsTheUsersFound() throws Exception {
		// Only 周一一 (10002) of the stand-in server's users has this name.
		Intent intent = new Intent();
		// "nameStr" is the extra the activity takes the nickname from.
		intent.putExtra("nameStr", "周一一");
		SearchUserResultActivity activity = Robolectric.buildActivity(SearchUserResultActivity.class, intent)
				.setup().get();

		// Results arrive off the main thread: poll up to 100 × 100 ms = 10 s, idling the main
		// looper each round.
		for (int i = 0; i < 100 && activity.users.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one user, so a looser name match would fail here.
		assertEquals(1, activity.users.size());
		assertEquals("10002", activity.users.get(0).getUser_id());
	}
}
