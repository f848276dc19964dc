package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelneria.yida.R;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test opens the outfit detail screen against the local app server, and signs in a new user
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewNewMatchDressDetailActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void aSentCommentReachesTheServerAndTheReloadedList() throws Exception {
		NewNewMatchDressDetailActivity activity = openOutfit501();
		Context context = RuntimeEnvironment.getApplication();

		// The nanoTime suffix makes the comment unique, so comments left on outfit 501 by earlier
		// runs cannot satisfy the checks below.
		String text = "颜色很好看" + System.nanoTime();
		activity.commentEditText.setText(text);
		activity.findViewById(R.id.tv_submit_cmmt_nnmld_id).performClick();
		// Up to 100 rounds of 50 ms real sleep plus 50 ms of looper time, about 5 s. The sleep
		// gives the request real time, and idling the looper delivers its result to the screen.
		for (int i = 0; i < 100 && !containsComment(activity, text); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}

		assertTrue(containsComment(activity, text));
		assertEquals("", activity.commentEditText.getText().toString());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", "501");
		// Asks the server directly for page 0, so the check does not rest on the screen's own
		// list.
		assertTrue(ApiClient.fetchUnitComment(context, params, JsonParser.encodeKeyValueEntry("", "page", "0")).contains(text));
	}

	@Test
	public void anOutfitOfTheCardsOpensAsAnOutfitAndIsSavedThenPublished() throws Exception {
		// This screen shows the same endlessly pulsing tags; see openOutfit501.
		ShadowChoreographer.setPaused(true);
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// The first card of the 搭配 tab, as HomeCardFragment loads it and opens it here.
		String cards = ApiClient.fetchMainList4(context, new HashMap<String, String>(), "{}", JsonParser.encodeKeyValueEntry("", "page", "0"));
		// Takes whatever id the server lists first, not a fixed one, so the test follows the card
		// a user would tap.
		String id = JSON.parseObject(cards).getJSONArray("list").getJSONObject(0).getString("item_id");
		// The flag names the opening screen: HomeFragment here, MT in openOutfit501.
		Intent intent = new Intent(context, NewNewMatchDressDetailActivity.class).putExtra("id", id).putExtra("flag", "HomeFragment");
		NewNewMatchDressDetailActivity activity = Robolectric.buildActivity(NewNewMatchDressDetailActivity.class, intent).setup().get();
		// pollyFile stays null until the outfit has loaded; the wait is about 5 s at most.
		for (int i = 0; i < 100 && activity.pollyFile == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}

		assertEquals("搭配", ((TextView) activity.findViewById(R.id.tv_title_title_nnmdl_id)).getText().toString());
		assertEquals(2, activity.pollyFile.getList().size());
		// 问造型师, the menu's last entry, hands the outfit's picture on to the question
		Thread.sleep(450); // taps 400 ms apart (ViewHelper.isRapidTap400)
		activity.findViewById(R.id.iv_share_title_nnmdl_id).performClick();
		GridView menu = (GridView) activity.shareDialog.findViewById(R.id.gv_nnsd_id);
		Thread.sleep(450);
		// count - 1 picks the last entry, whatever the menu's length.
		menu.performItemClick(null, menu.getCount() - 1, 0);
		FashClubPicSeletedModel asked = (FashClubPicSeletedModel) shadowOf(activity).getNextStartedActivityForResult().intent
				.getSerializableExtra("selected");
		// The picture is handed on as a server file URL named polly_ and digits, not as a local
		// path.
		assertTrue(asked.getSelectedList().get(0).getPath().matches("http://app-server\\.example/files/polly_\\d+\\.png"));
		// 保存 makes the outfit one of the user's own, 发布 a published one.
		Thread.sleep(450);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.iv_save_polly_nnmld_id));
		assertEquals("保存成功", awaitToast());
		Thread.sleep(450);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.iv_save_pub_polly_nnmld_id));
		assertEquals("发布成功", awaitToast());
		JSONArray own = JSON.parseObject(ApiClient.fetchSelfPub(context, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"), false)).getJSONArray("list");
		// Save and publish each leave one entry in the new user's own list. Summing over both
		// entries checks that exactly one is published, whatever their order.
		assertEquals(2, own.size());
		assertEquals(1, published(context, own.getJSONObject(0).getString("id")) + published(context, own.getJSONObject(1).getString("id")));
	}

	/**
	 * Earlier toasts are cleared, so the result is the next toast shown, or null after about 5 s.
	 */
	private static String awaitToast() throws InterruptedException {
		ShadowToast.reset();
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * 1 when the server answers status ok for the id, else 0, so results for several ids can be
	 * added.
	 */
	private static int published(Context context, String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		return "ok".equals(JSON.parseObject(ApiClient.requestHavePub(context, params)).getString("status")) ? 1 : 0;
	}

	@Test
	public void aWeChatShareFromTheShareDialogEndsInItsToastAndCountsOnTheServer() throws Exception {
		NewNewMatchDressDetailActivity activity = openOutfit501();
		Context context = RuntimeEnvironment.getApplication();
		// Lets the loads that follow setup settle before the share tap.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		Thread.sleep(450);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.iv_share_title_nnmdl_id));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Taken from the latest dialog, which is the one the share tap opened.
		GridView channels = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_nnsd_id);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Thread.sleep(450); // a second tap within 400 ms is taken as a double tap and dropped
		FeedBackSettingActivityTest.tap(channels.getChildAt(0)); // 问微信好友
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// WeChat answers the share by starting the app's entry activity.
		Intent answer = null;
		// Read from the application's shadow for up to 100 rounds, about 5 s.
		for (int i = 0; i < 100 && answer == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals("com.pelneria.yida.wxapi.WXEntryActivity", answer.getComponent().getClassName());
		// Setting up the entry activity with WeChat's intent is what raises the toast and finishes
		// it.
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();

		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		// The server counts the shared share: its sender gets 2 points.
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"total_score\":\"2\"");
		assertTrue(info, info.contains("\"total_score\":\"2\""));
	}

	@Test
	public void theEmojiDeleteKeyRemovesALoneClosingBracket() throws Exception {
		NewNewMatchDressDetailActivity activity = openOutfit501();

		activity.commentEditText.setText("好看:]");
		// Delete acts on the text before the cursor, so the cursor goes to the end.
		activity.commentEditText.setSelection(activity.commentEditText.getText().length());
		new EmojiInputListener2(activity).onDeleteClick();

		assertEquals("好看:", activity.commentEditText.getText().toString());
	}

	/** Signs a new user in and opens outfit 501. */
	private static NewNewMatchDressDetailActivity openOutfit501() throws Exception {
		// The tags on the picture pulse without end; frames then run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// Outfit 501 is a fixed id the server holds.
		Intent intent = new Intent(context, NewNewMatchDressDetailActivity.class).putExtra("id", "501").putExtra("flag", "MT");
		return Robolectric.buildActivity(NewNewMatchDressDetailActivity.class, intent).setup().get();
	}

	/**
	 * True only if a loaded comment equals text exactly.
	 */
	private static boolean containsComment(NewNewMatchDressDetailActivity activity, String text) {
		for (int i = 0; i < activity.comments.size(); i++) {
			if (text.equals(activity.comments.get(i).getContent())) {
				return true;
			}
		}
		return false;
	}
}
