package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimilarActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void listsTheSimilarUsersOfTheFirstPage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The similar-user list is fetched for a signed-in user.
		FeedBackSettingActivityTest.signInNewUser(context);
		SimilarActivity activity = Robolectric.buildActivity(SimilarActivity.class).setup().get();
		// Poll up to 100 × 100 ms = 10 s, idling the main looper so the loaded users reach the
		// list.
		for (int i = 0; i < 100 && activity.users.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.users.isEmpty());

		// The same users, in the same order, as the server's first page.
		String page = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry("", "page", "0"),
				"num", String.valueOf(SimilarActivity.PAGE_SIZE));
		// The params map and the body are built from the same encoded entries (page 0, num
		// PAGE_SIZE).
		List<SimilarUserModel> first = GuangjieParser.parseSimilarUserList(ApiClient.getMainPageSimilarUser(context,
				new HashMap<String, String>(JsonParser.parseKeyValueMap(page)), page));
		// Sizes are compared first, so the index loop below stays in range.
		assertEquals(first.size(), activity.users.size());
		for (int i = 0; i < first.size(); i++) {
			assertEquals(first.get(i).getUser_id(), activity.users.get(i).getUser_id());
		}
	}
}
