package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.myactivitys.FeedBackSettingActivityTest;
import com.pelneria.yida.myactivitys.NewMaterialActivityTest;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * Feed tab tests against the stubserver. The user is marked as not a visitor unless a test changes
 * that.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private HomeFragment fragment;
	private EventHostActivity host;

	@Before
	public void openFeed() throws Exception {
		stubserver.AppServer.start();
		// With visitor "no", buy opens the pay page. With "yes", the login dialog opens instead.
		new ChatPreferences(RuntimeEnvironment.getApplication()).setVisitor("no");
		fragment = new HomeFragment();
		host = EventHostActivity.host(fragment, "HomeFragment");
		// The feed loads its first page from the stand-in server on opening: let it land first.
		for (int i = 0; i < 100 && (fragment.loadingGuangjie || fragment.itemList.isEmpty()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		}
		// A last idle runs whatever the final load posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What loadGuangjieList does before each load; the first page, loaded on opening, is still held there. */
	private void clearPending() throws Exception {
		// The field must keep the name pendingItems for this reflection to find it.
		java.lang.reflect.Field pending = HomeFragment.class.getDeclaredField("pendingItems");
		pending.setAccessible(true);
		((java.util.List<?>) pending.get(fragment)).clear();
	}

	/**
	 * Builds a page of single items. Item x gets file id "fx" and a favour count of "12", so one
	 * favour makes it "13".
	 */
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
		// An extra item is added first. Page 0 with mark -1 must still leave exactly the 2 new
		// items, not an append.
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

		// The count goes up at once, 12 + 1 = 13, and self_favour becomes "1" without waiting for
		// the server.
		fragment.onItemAction(null, 0, item, "single", "shoucang", 0, "");

		assertEquals("13", item.getFavour_count());
		assertEquals("1", item.getSelf_favour());
	}

	@Test
	public void buyOpensThePayPageForMembersAndTheLoginForVisitors() {
		// The last argument is the buy URL, passed on as the "URL" extra.
		fragment.onItemAction(null, 0, new GuangjieModel(), "single", "buy", 0, "http://shop.example/item/9");
		Intent pay = shadowOf(host).getNextStartedActivity();
		assertEquals(WebPayViewActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("http://shop.example/item/9", pay.getStringExtra("URL"));

		new ChatPreferences(RuntimeEnvironment.getApplication()).setVisitor("yes");
		fragment.onItemAction(null, 0, new GuangjieModel(), "single", "buy", 0, "http://shop.example/item/9");
		// A visitor gets the login dialog, and no activity is started.
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
	}

	@Test
	public void aUserNameInTheFeedOpensThatUsersBox() throws Exception {
		// Waits out the tap debounce before the call.
		Thread.sleep(1000);
		// For "name", the second argument is the user id and the third the level. Both are passed
		// on as extras.
		new TopicActionHandler(fragment).onExtraAction("name", "u7", "1", "");
		Intent box = shadowOf(host).getNextStartedActivity();
		assertEquals(NewOtherBoxActivity.class.getName(), box.getComponent().getClassName());
		assertEquals("u7", box.getStringExtra("userId"));
		assertEquals("1", box.getStringExtra("level"));
	}

	@Test
	public void anItemsButtonsBuyFavourAndAsk() throws Exception {
		// Favours go to the server, which needs a signed-in user.
		FeedBackSettingActivityTest.signInNewUser(RuntimeEnvironment.getApplication());
		int at = 0;
		// Skips items of other types. If there is no single item, this fails with an index error.
		while (!"single".equals(fragment.itemList.get(at).getType())) {
			at++;
		}
		GuangjieModel item = fragment.itemList.get(at);
		// Builds that row's view directly to reach its button bar.
		GuanjieLoveItemLayout bar = NewMaterialActivityTest.find(fragment.guangjieAdapter.getView(at, null, fragment.listView),
				GuanjieLoveItemLayout.class);

		bar.buyText.performClick();
		Intent pay = shadowOf(host).getNextStartedActivity();
		assertEquals(WebPayViewActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(item.getBuy_url(), pay.getStringExtra("URL"));

		bar.favoriteIcon.performClick();
		String loves = "";
		for (int i = 0; i < 100 && !loves.contains("\"" + item.getSingle_file_id() + "\""); i++) {
			Thread.sleep(50);
			loves = ApiClient.fetchLoveList(host, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"), false);
		}
		assertTrue(loves.contains("\"" + item.getSingle_file_id() + "\""));
		// A second tap favours again and keeps it.
		bar.favoriteIcon.performClick();
		// There is no state to poll for a favour that is kept, so a fixed wait is used.
		Thread.sleep(1000);
		loves = ApiClient.fetchLoveList(host, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"), false);
		assertTrue(loves.contains("\"" + item.getSingle_file_id() + "\""));

		// The ask dialog is debounced on the wall clock.
		Thread.sleep(500);
		withText(bar, "想买帮我搭").performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
	}

	@Test
	public void aSearchWithNoMatchLeavesTheListToTheMainThreadAndSaysSo() throws Exception {
		int shown = fragment.itemList.size();
		clearPending();
		// As the loader's worker thread hands over an empty first page.
		fragment.handleGuangjieData("{\"list\":[]}", 0, -1);
		// Called here as from the loader's thread, the list is left alone until the main looper
		// runs.
		assertEquals(shown, fragment.itemList.size());

		shadowOf(Looper.getMainLooper()).idle();
		// An empty first page clears the list and shows the no-result toast.
		assertTrue(fragment.itemList.isEmpty());
		assertEquals("没有找到此类数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aHotNameNarrowsTheFeedToItsCategoryAndWord() throws Exception {
		// The stand-in's hot name 连衣裙 belongs to 裙子, where only 碎花连衣裙 has the word.
		Thread.sleep(500);
		((View) withText(fragment.getView(), "连衣裙").getParent()).performClick();
		// Polls until loading has finished and exactly one item is left.
		for (int i = 0; i < 100 && (fragment.loadingGuangjie || fragment.itemList.size() != 1); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(fragment.loadingGuangjie);
		assertEquals(1, fragment.itemList.size());
		assertEquals("碎花连衣裙", fragment.itemList.get(0).getName());
	}

	/** The first TextView under view that shows exactly text, or null. */
	private static TextView withText(View view, String text) {
		// Depth first, checking each view before its children. The text must match exactly.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
