package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewNewMatchDressDetailActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void aSentCommentReachesTheServerAndTheReloadedList() throws Exception {
		// The tags on the picture pulse without end; frames then run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		Intent intent = new Intent(context, NewNewMatchDressDetailActivity.class).putExtra("id", "501").putExtra("flag", "MT");
		NewNewMatchDressDetailActivity activity = Robolectric.buildActivity(NewNewMatchDressDetailActivity.class, intent).setup().get();

		String text = "颜色很好看" + System.nanoTime();
		activity.commentEditText.setText(text);
		activity.findViewById(R.id.tv_submit_cmmt_nnmld_id).performClick();
		for (int i = 0; i < 100 && !containsComment(activity, text); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}

		assertTrue(containsComment(activity, text));
		assertEquals("", activity.commentEditText.getText().toString());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", "501");
		assertTrue(ApiClient.fetchUnitComment(context, params, JsonParser.encodeKeyValueEntry("", "page", "0")).contains(text));
	}

	@Test
	public void anOutfitOfTheCardsOpensAsAnOutfitAndIsSavedThenPublished() throws Exception {
		ShadowChoreographer.setPaused(true);
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// The first card of the 搭配 tab, as HomeCardFragment loads it and opens it here.
		String cards = ApiClient.fetchMainList4(context, new HashMap<String, String>(), "{}", JsonParser.encodeKeyValueEntry("", "page", "0"));
		String id = JSON.parseObject(cards).getJSONArray("list").getJSONObject(0).getString("item_id");
		Intent intent = new Intent(context, NewNewMatchDressDetailActivity.class).putExtra("id", id).putExtra("flag", "HomeFragment");
		NewNewMatchDressDetailActivity activity = Robolectric.buildActivity(NewNewMatchDressDetailActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.pollyFile == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}

		assertEquals("搭配", ((TextView) activity.findViewById(R.id.tv_title_title_nnmdl_id)).getText().toString());
		assertEquals(2, activity.pollyFile.getList().size());
		// 保存 makes the outfit one of the user's own, 发布 a published one.
		activity.findViewById(R.id.iv_save_polly_nnmld_id).performClick();
		assertEquals("保存成功", awaitToast());
		activity.findViewById(R.id.iv_save_pub_polly_nnmld_id).performClick();
		assertEquals("发布成功", awaitToast());
		JSONArray own = JSON.parseObject(ApiClient.fetchSelfPub(context, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"), false)).getJSONArray("list");
		assertEquals(2, own.size());
		assertEquals(1, published(context, own.getJSONObject(0).getString("id")) + published(context, own.getJSONObject(1).getString("id")));
	}

	private static String awaitToast() throws InterruptedException {
		ShadowToast.reset();
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static int published(Context context, String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		return "ok".equals(JSON.parseObject(ApiClient.requestHavePub(context, params)).getString("status")) ? 1 : 0;
	}

	private static boolean containsComment(NewNewMatchDressDetailActivity activity, String text) {
		for (int i = 0; i < activity.comments.size(); i++) {
			if (text.equals(activity.comments.get(i).getContent())) {
				return true;
			}
		}
		return false;
	}
}
