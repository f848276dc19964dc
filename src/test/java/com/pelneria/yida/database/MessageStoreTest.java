package com.pelneria.yida.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageStoreTest {

	private MessageStore store;

	/**
	 * Both singletons keep their database between tests. Clearing their static fields by
	 * reflection makes each test open them on its own application context. Both fields must keep
	 * the name instance.
	 */
	static void resetSingletons() throws Exception {
		for (Class<?> c : new Class<?>[] { MessageStore.class, DatabaseManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/**
	 * Minimal message: user_name and content come from from and id, and time orders the inbox.
	 */
	static UserMessageModel message(String id, String type, String from, String time) {
		UserMessageModel m = new UserMessageModel();
		m.setId(id);
		m.setType(type);
		m.setUser_id(from);
		m.setUser_name("n" + from);
		m.setContent("c" + id);
		m.setTime(time);
		return m;
	}

	@Before
	public void openStore() throws Exception {
		resetSingletons();
		Context context = RuntimeEnvironment.getApplication();
		// The signed-in user is 77. Rows for any other user id are not stored.
		new ChatPreferences(context).setUsrid("77");
		store = MessageStore.getInstance(context);
		// The table must exist before the first insert.
		store.createTable();
	}

	@Test
	public void insertedMessagesAreReadBackByCategoryNewestFirstAndOnlyForTheSignedInUser() {
		HashMap<String, String> senders = store.insertMessages("77", Arrays.asList(
				message("1", "comm", "a", "100"), message("2", "att", "b", "300"),
				message("3", "mess", "c", "200"), message("4", "comm", "d", "400")));
		// each type keeps the sender seen last
		assertEquals("d", senders.get("comm"));
		assertEquals("b", senders.get("att"));

		List<UserMessageModel> inbox = store.loadInboxMessages("77");
		// Three of the four rows are in the inbox, newest time first: id 4 at 400, then id 2 at
		// 300.
		assertEquals(3, inbox.size());
		assertEquals("4", inbox.get(0).getId());
		assertEquals("2", inbox.get(1).getId());
		assertEquals(2, store.loadComments("77").size());
		assertEquals(3, store.countUnread("77"));

		// For a user who is not signed in, nothing is stored and no senders come back.
		assertTrue(store.insertMessages("other", Arrays.asList(message("9", "att", "x", "1"))).isEmpty());
		assertTrue(store.loadInboxMessages("other").isEmpty());
	}

	@Test
	public void deletingACategoryAndMarkingReadChangeOnlyTheirRows() {
		store.insertMessages("77", Arrays.asList(message("1", "comm", "a", "1"), message("2", "comms", "b", "2"),
				message("3", "att", "c", "3")));
		// The comm and comms rows both go in one call, so 2 rows are counted and only att is left.
		assertEquals(2, store.deleteByItemType("'comm' OR item_type='comms'"));
		List<UserMessageModel> left = store.loadInboxMessages("77");
		assertEquals(1, left.size());
		assertEquals("att", left.get(0).getType());

		// localId is the store's own row id, not the message id "3".
		int localId = left.get(0).getLocalId();
		assertEquals(1, store.markReadById(localId));
		assertEquals(0, store.countUnread("77"));
		// The row with the given local id is itself deleted, which leaves the inbox empty.
		assertEquals(1, store.deleteUpTo(localId));
		assertTrue(store.loadInboxMessages("77").isEmpty());
	}
}
