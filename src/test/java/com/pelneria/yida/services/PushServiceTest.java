package com.pelneria.yida.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {

	private ServiceController<PushService> controller;

	@Before
	public void startServer() throws Exception {
		// Clear both singletons so the store opens on this test's application and database.
		for (Class<?> c : new Class<?>[] { MessageStore.class, com.pelneria.yida.database.DatabaseManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// Started before each test; a running server is kept.
		stubserver.AppServer.start();
	}

	@After
	public void stop() {
		if (controller != null) {
			controller.destroy();
		}
	}

	@Test
	public void aPollStoresTheUsersMessagesNotifiesAndBroadcasts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ChatPreferences prefs = new ChatPreferences(context);
		String page = JsonParser.encodeKeyValueEntry("", "page", "0");
		// A new user on the stand-in server, to whom customer service (10015) writes a letter.
		String phone = "135" + String.format("%08d", System.nanoTime() % 100000000L);
		String reg = ApiClient.register(context, new HashMap<String, String>(),
				"{\"phone\":\"" + phone + "\",\"phone_prefix\":\"86\",\"phone_pwd\":\"pw\",\"type\":\"phone\"}", page);
		String me = JSON.parseObject(reg).getJSONObject("data").getString("usrid");
		// The letter is sent as the user id held in prefs, so switch to 10015 and back afterwards.
		prefs.setUsrid("10015");
		String sent = ApiClient.sendUserMessage(context, new HashMap<String, String>(),
				"{\"to_user_id\":\"" + me + "\",\"content\":\"欢迎来到一搭\"}", page);
		assertEquals(sent, "ok", JSON.parseObject(sent).getString("status"));
		prefs.setUsrid(me);
		prefs.setUserStyle("other_style");
		// The table must exist before the service stores what it polls.
		MessageStore.getInstance(context).createTable();

		// Only create(): the poll starts from it, with no start command.
		controller = Robolectric.buildService(PushService.class).create();
		List<UserMessageModel> stored = null;
		// Poll the inbox up to 100 × 50 ms = 5 s.
		for (int i = 0; i < 100; i++) {
			stored = MessageStore.getInstance(context).loadInboxMessages(me);
			if (!stored.isEmpty()) {
				break;
			}
			Thread.sleep(50);
		}
		assertEquals(1, stored.size());
		assertEquals("欢迎来到一搭", stored.get(0).getContent());
		// The notification and broadcast are posted to the main looper; wait, then idle it.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		// The title is the sender's name.
		assertEquals("一搭客服", shadowOf(posted.get(0)).getContentTitle().toString());
		assertEquals("欢迎来到一搭", shadowOf(posted.get(0)).getContentText().toString());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals("NewPrivateLetterFragment", open.getStringExtra("fragTag"));

		boolean broadcast = false;
		for (Intent i : shadowOf((Application) context).getBroadcastIntents()) {
			// Any broadcast with this action counts, whatever its extras.
			broadcast |= "com.galmera.action.service".equals(i.getAction());
		}
		assertTrue(broadcast);
		// Both prefs are keyed by the user id.
		assertEquals("1", prefs.getPrefValue("l" + me));
		assertEquals("1", prefs.getPrefValue("mess" + me));
	}
}
