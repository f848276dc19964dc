package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.widgets.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private HomeFragment fragment;
	private EventHostActivity host;

	@Before
	public void openFeed() throws Exception {
		stubserver.AppServer.start();
		new ChatPreferences(RuntimeEnvironment.getApplication()).setVisitor("no");
		fragment = new HomeFragment();
		host = EventHostActivity.host(fragment, "HomeFragment");
		// The feed loads its first page from the stand-in server on opening: let it land first.
		for (int i = 0; i < 100 && (fragment.loadingGuangjie || fragment.itemList.isEmpty()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What loadGuangjieList does before each load; the first page, loaded on opening, is still held there. */
	private void clearPending() throws Exception {
		java.lang.reflect.Field pending = HomeFragment.class.getDeclaredField("pendingItems");
		pending.setAccessible(true);
		((java.util.List<?>) pending.get(fragment)).clear();
	}

	private static String page(String... ids) {
		StringBuilder json = new StringBuilder("{\"list\":[");
		for (int i = 0; i < ids.length; i++) {
			json.append(i > 0 ? "," : "").append("{\"type\":\"single\",\"id\":\"").append(ids[i])
					.append("\",\"single_file_id\":\"f").append(ids[i]).append("\",\"favour_count\":\"12\"}");
		}
		return json.append("]}").toString();
	}

	@Test
	public void aRefreshReplacesTheFeedAndAStalePageIsDropped() throws Exception {
		fragment.itemList.add(new GuangjieModel());
		clearPending();
		fragment.handleGuangjieData(page("1", "2"), 0, -1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, fragment.itemList.size());
		assertEquals("f1", fragment.itemList.get(0).getSingle_file_id());

		// A late load-more page whose mark no longer matches the list size is not appended.
		clearPending();
		fragment.handleGuangjieData(page("3"), 1, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, fragment.itemList.size());
	}

	@Test
	public void favouringAnItemCountsItAtOnce() throws Exception {
		clearPending();
		fragment.handleGuangjieData(page("1"), 0, -1);
		shadowOf(Looper.getMainLooper()).idle();
		GuangjieModel item = fragment.itemList.get(0);

		fragment.onItemAction(null, 0, item, "single", "shoucang", 0, "");

		assertEquals("13", item.getFavour_count());
		assertEquals("1", item.getSelf_favour());
	}

	@Test
	public void buyOpensThePayPageForMembersAndTheLoginForVisitors() {
		fragment.onItemAction(null, 0, new GuangjieModel(), "single", "buy", 0, "http://shop.example/item/9");
		Intent pay = shadowOf(host).getNextStartedActivity();
		assertEquals(WebPayViewActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("http://shop.example/item/9", pay.getStringExtra("URL"));

		new ChatPreferences(RuntimeEnvironment.getApplication()).setVisitor("yes");
		fragment.onItemAction(null, 0, new GuangjieModel(), "single", "buy", 0, "http://shop.example/item/9");
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
	}

	@Test
	public void aUserNameInTheFeedOpensThatUsersBox() throws Exception {
		Thread.sleep(1000);
		new TopicActionHandler(fragment).onExtraAction("name", "u7", "1", "");
		Intent box = shadowOf(host).getNextStartedActivity();
		assertEquals(NewOtherBoxActivity.class.getName(), box.getComponent().getClassName());
		assertEquals("u7", box.getStringExtra("userId"));
		assertEquals("1", box.getStringExtra("level"));
	}
}
