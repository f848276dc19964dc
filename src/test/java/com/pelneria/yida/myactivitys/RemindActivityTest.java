package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ChatPreferences;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

	@Before
	public void forgetTheStoreOfEarlierTests() throws Exception {
		// MessageStore is a process-wide singleton; one made by an earlier test holds that test's
		// context and database (kept by the DatabaseManager singleton).
		for (Class<?> c : new Class<?>[] { MessageStore.class, com.pelneria.yida.database.DatabaseManager.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			// The field is static, so the target is null; the next getInstance then builds a store
			// on this test's application.
			instance.set(null, null);
		}
	}

	@Test
	public void showsTheStoredRemindersOfTheUser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Matches the user id given to insertMessage below, so the stored reminder belongs to the
		// signed-in user.
		new ChatPreferences(app).setUsrid("42");
		MessageStore store = MessageStore.getInstance(app);
		// The table has to exist before insertMessage writes into it.
		store.createTable();
		UserMessageModel comment = new UserMessageModel();
		comment.setId("1");
		comment.setType("comm");
		comment.setContent("评论了你的搭配");
		comment.setUser_id("7");
		comment.setTime("2016-01-01 10:00:00");
		store.insertMessage("42", comment);

		RemindActivity activity = Robolectric.buildActivity(RemindActivity.class).setup().get();
		// The list fills asynchronously: poll up to 50 × 100 ms = 5 s, idling the main looper so
		// results posted there land in messages.
		for (int i = 0; i < 50 && activity.messages.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, activity.messages.size());
		assertEquals("评论了你的搭配", activity.messages.get(0).getContent());
	}
}
