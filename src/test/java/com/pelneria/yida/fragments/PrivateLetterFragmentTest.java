package com.pelneria.yida.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.fashionclub.EventHostActivity;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PrivateLetterFragmentTest {

	/**
	 * The id is also the last minute digit of the time. Id "1" gives a time ending "10:01", and a
	 * two-digit id would break that format.
	 */
	private static UserMessageModel message(String id, String type, String from) {
		UserMessageModel m = new UserMessageModel();
		m.setId(id);
		m.setType(type);
		m.setUser_id(from);
		m.setUser_name("user " + from);
		m.setContent("hello " + id);
		m.setTime("2026-12-13 10:0" + id);
		m.setFlag("1");
		return m;
	}

	/** The message database is a singleton: drop the one an earlier test opened, with its rows. */
	@Before
	public void freshDatabase() throws Exception {
		// Both fields must keep the name "instance", or getDeclaredField throws before any test
		// runs.
		for (Class<?> c : new Class<?>[] { MessageStore.class, com.pelneria.yida.database.DatabaseManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@Test
	public void theModeFromANotificationPicksTheListAndUnreadIsCounted() throws Exception {
		// Must match the owner id passed to insertMessage, or the fragment finds no rows.
		new ChatPreferences(RuntimeEnvironment.getApplication()).setUsrid("42");
		MessageStore store = MessageStore.getInstance(RuntimeEnvironment.getApplication());
		store.createTable();
		store.insertMessage("42", message("1", "att", "7"));
		store.insertMessage("42", message("2", "att", "8"));
		store.insertMessage("42", message("3", "comm", "9"));

		// Set before the fragment is built. Mode 0 lists only the two "att" messages, not the
		// "comm" one.
		PrivateLetterFragment.mode = 0;
		PrivateLetterFragment fragment = new PrivateLetterFragment();
		EventHostActivity.host(fragment, "NewPrivateLetterFragment");
		ListView list = (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
		// The list fills asynchronously. This polls up to 50 times, 20 ms apart, about one second.
		for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, list.getAdapter().getCount());

		// Counts the unread messages of every type: the three stored above.
		fragment.updateUnread();
		assertEquals(3, BaseApplication.pageSize);
	}
}
