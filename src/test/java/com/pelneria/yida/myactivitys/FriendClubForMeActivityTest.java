package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.IntentNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class FriendClubForMeActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. Fans, tokens and discussions come
		// from it.
		stubserver.AppServer.start();
	}

	/** Opens the picker from the title bar's 创建 (or 添加) and ticks the fan of that name. */
	private static FriendClubForMeActivity pick(Activity from, String name) throws InterruptedException {
		// The title bar's button starts the picker for result, and the picker is built from that
		// same intent.
		from.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		FriendClubForMeActivity picker = Robolectric.buildActivity(FriendClubForMeActivity.class,
				shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
		// Polls up to about 5 s for the fan list to load.
		for (int i = 0; i < 100 && picker.fansData.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Switches to the fans tab before ticking.
		picker.findViewById(R.id.tv_fans_fcfmaid).performClick();
		for (int i = 0; i < picker.fansData.size(); i++) {
			if (name.equals(picker.fansData.get(i).getName())) {
				// A null convertView makes getView build a fresh row, and clicking it ticks that
				// fan. Every row with a matching name is ticked.
				picker.fansAdapter.getView(i, null, picker.fansList).performClick();
			}
		}
		return picker;
	}

	@Test
	public void aNewGroupGetsOnlyTheFriendsPickedThisTime() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		new ChatPreferences(context).setUsrid("10001");
		// with no token stored, the groups list gets one from the server and connects to Rong with it
		RongIMClient before = RongIMClient.getInstance();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.pelneria.yida/conversationlist"));
		ConversationListForDisActivity groups = Robolectric.buildActivity(ConversationListForDisActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && RongIMClient.getInstance() == before; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		// an earlier pick, left with the back button
		pick(groups, "周一一").findViewById(R.id.iv_back_title_mytitlebar_id).performClick();
		// The earlier pick of 周一一 was left with back, so only 陈默 may be in this one.
		FriendClubForMeActivity picker = pick(groups, "陈默");
		TextView att = (TextView) picker.findViewById(R.id.tv_att_fcfmaid);
		TextView fans = (TextView) picker.findViewById(R.id.tv_fans_fcfmaid);
		TextView search = (TextView) picker.findViewById(R.id.tv_sousuo_fcfmaid);
		assertEquals("关注 粉丝 搜索", att.getText() + " " + fans.getText() + " " + search.getText());
		// The three tabs share one row, ordered left to right.
		assertTrue(att.getTop() == search.getTop() && att.getRight() <= fans.getLeft() && fans.getRight() <= search.getLeft());
		assertEquals(0, picker.viewPager.getLeft());
		picker.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		// Only the result code goes back, with no data intent.
		shadowOf(groups).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);

		// the group (named after its members) reaches the server with 10001 and 陈默 only
		String info = "";
		for (int i = 0; i < 100 && !info.contains("\"discussionName\":\"陈默\""); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			// String.valueOf turns a null reply into "null", so contains never throws.
			info = String.valueOf(ApiClient.fetchDiscussionInfo(context, new HashMap<String, String>(), "{}", ""));
		}
		// peopleNum 2 means the creator and 陈默. The abandoned pick of 周一一 is absent.
		assertTrue(info, info.contains("\"discussionName\":\"陈默\",\"peopleNum\":\"2\""));
		// its members list names the creator, then 陈默
		String id = null;
		// If several discussions carry the name, the last one listed is used.
		for (Object d : JSON.parseObject(info).getJSONArray("list")) {
			if ("陈默".equals(((JSONObject) d).getString("discussionName"))) {
				id = ((JSONObject) d).getString("discussionId");
			}
		}
		IntentNavigator.startFriendClubForMemberActivity(groups, 702, id, "0");
		FriendClubForMemberActivity members = Robolectric.buildActivity(FriendClubForMemberActivity.class,
				shadowOf(groups).getNextStartedActivityForResult().intent).setup().get();
		assertEquals(Arrays.asList("林小鹿", "陈默"), FriendClubForMenuActivityTest.names(members, 2));

		// 添加: the fan 周一一 shows in the open list
		Thread.sleep(450); // taps 400 ms apart (ViewHelper.isRapidTap400)
		picker = pick(members, "周一一");
		picker.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		shadowOf(members).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
		// After adding, the members are compared as a set, so their order is not checked.
		assertEquals(new HashSet<String>(Arrays.asList("林小鹿", "陈默", "周一一")),
				new HashSet<String>(FriendClubForMenuActivityTest.names(members, 3)));
	}
}
