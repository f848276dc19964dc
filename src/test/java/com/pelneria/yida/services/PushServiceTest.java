/*
 * Runs PushService under Robolectric against the local AppServer and checks what one poll does
 * with the messages waiting for a user. They should be stored in MessageStore, posted as
 * notifications, broadcast and flagged in ChatPreferences. Each test registers a new user and
 * sends to it while the preferences name another user id. It then names the new user and creates
 * the service. Singletons are reset before each test and the service is destroyed after, so one
 * test's database or service does not leak into the next.
 */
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {

	/**
	 * Set only when pollUntilPosted creates the service; it stays null if a test fails earlier,
	 * which is why stop checks it.
	 */
	private ServiceController<PushService> controller;

	@Before
	public void startServer() throws Exception {
		// Nulling each class's static instance field by reflection makes getInstance in this test
		// build a new object instead of returning one cached by an earlier test.
		for (Class<?> c : new Class<?>[] { MessageStore.class, com.pelneria.yida.database.DatabaseManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		stubserver.AppServer.start();
	}

	@After
	public void stop() {
		if (controller != null) {
			controller.destroy();
		}
	}

	/** Registers a new user on the stand-in server and returns its id. */
	private static String registerNewUser(Context context, String page) {
		// The phone number is 135 followed by the low eight decimal digits of System.nanoTime,
		// zero-padded to eight, so each run tries a fresh number; a nanoTime ending in 00012345
		// gives 13500012345.
		String phone = "135" + String.format("%08d", System.nanoTime() % 100000000L);
		String reg = ApiClient.register(context, new HashMap<String, String>(),
				"{\"phone\":\"" + phone + "\",\"phone_prefix\":\"86\",\"phone_pwd\":\"pw\",\"type\":\"phone\"}", page);
		return JSON.parseObject(reg).getJSONObject("data").getString("usrid");
	}

	/** Polls as the given user until the service has posted the given number of notifications. */
	private List<Notification> pollUntilPosted(Context context, String me, int count) throws Exception {
		// The user id, style and message table are set up before create, so the service starts out
		// polling as the new user.
		ChatPreferences prefs = new ChatPreferences(context);
		prefs.setUsrid(me);
		prefs.setUserStyle("other_style");
		MessageStore.getInstance(context).createTable();
		controller = Robolectric.buildService(PushService.class).create();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		// Waits up to 100 rounds of 50 ms (about five seconds), idling the main looper each round
		// and re-reading the posted list. It returns early once count is reached, and callers then
		// assert the exact size.
		for (int i = 0; i < 100 && posted.size() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			posted = shadowOf(nm).getAllNotifications();
		}
		return posted;
	}

	@Test
	public void aPollStoresTheUsersMessagesNotifiesAndBroadcasts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ChatPreferences prefs = new ChatPreferences(context);
		String page = JsonParser.encodeKeyValueEntry("", "page", "0");
		// A new user on the stand-in server, to whom customer service (10015) writes a letter.
		String me = registerNewUser(context, page);
		// Sending while the preferences name 10015 makes the letter come from customer service.
		prefs.setUsrid("10015");
		String sent = ApiClient.sendUserMessage(context, new HashMap<String, String>(),
				"{\"to_user_id\":\"" + me + "\",\"content\":\"欢迎来到一搭\"}", page);
		assertEquals(sent, "ok", JSON.parseObject(sent).getString("status"));
		List<Notification> posted = pollUntilPosted(context, me, 1);
		List<UserMessageModel> stored = MessageStore.getInstance(context).loadInboxMessages(me);
		assertEquals(1, stored.size());
		assertEquals("欢迎来到一搭", stored.get(0).getContent());
		assertEquals(1, posted.size());
		assertEquals("一搭客服", shadowOf(posted.get(0)).getContentTitle().toString());
		assertEquals("欢迎来到一搭", shadowOf(posted.get(0)).getContentText().toString());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals("NewPrivateLetterFragment", open.getStringExtra("fragTag"));

		boolean broadcast = false;
		// Any broadcast with the service action counts; the list holds every broadcast the
		// application sent.
		for (Intent i : shadowOf((Application) context).getBroadcastIntents()) {
			broadcast |= "com.galmera.action.service".equals(i.getAction());
		}
		assertTrue(broadcast);
		// Both keys are the user id with a prefix, and the poll is expected to set each of them to
		// 1.
		assertEquals("1", prefs.getPrefValue("l" + me));
		assertEquals("1", prefs.getPrefValue("mess" + me));
	}

	/** Each topic-comment notification opens its own topic, not the topic of the one posted after it. */
	@Test
	public void eachTopicCommentNotificationOpensItsOwnTopic() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String page = JsonParser.encodeKeyValueEntry("", "page", "0");
		String me = registerNewUser(context, page);
		new ChatPreferences(context).setUsrid("10001");
		for (String topic : new String[] { "801", "802" }) {
			String sent = ApiClient.doFashionCircleCommentTopic(context, new HashMap<String, String>(),
					"{\"topic_id\":\"" + topic + "\",\"type\":\"1\",\"content\":\"好看\",\"to_user_id\":\"" + me + "\"}", page);
			assertEquals(sent, "ok", JSON.parseObject(sent).getString("status"));
		}

		List<Notification> posted = pollUntilPosted(context, me, 2);
		assertEquals(2, posted.size());
		List<String> opened = new ArrayList<String>();
		for (Notification n : posted) {
			opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("com.pelneria.yida.cmmtId"));
		}
		// Sorted so that only the set of topic ids is checked, not the order the notifications
		// were posted in.
		Collections.sort(opened);
		assertEquals(Arrays.asList("801", "802"), opened);
	}
}
