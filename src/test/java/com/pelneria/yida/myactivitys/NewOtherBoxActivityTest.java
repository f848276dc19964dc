package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.widgets.MyScrollViewForOtherBoxGroup;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The other user's profile screen, opened against the local app server by a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOtherBoxActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void showsTheProfileAndOutfitsOfTheUserAndFollowsThem() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// As HomeFragment.openUserBox opens the 达人 林小鹿 (10001, level 2).
		Intent intent = new Intent(context, NewOtherBoxActivity.class).putExtra("from", "FindFragment")
				.putExtra("userId", "10001").putExtra("level", "2");
		NewOtherBoxActivity activity = Robolectric.buildActivity(NewOtherBoxActivity.class, intent).setup().get();
		// Profile and outfit list arrive separately, so both are awaited: up to 100 polls of 50
		// ms.
		for (int i = 0; i < 100 && (activity.otherInfo == null || activity.brandList.isEmpty()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		assertEquals("林小鹿", ((TextView) activity.hintLayout.getChildAt(0)).getText().toString());
		// The scroll box has no id here; it is the first child of the hint layout's parent.
		MyScrollViewForOtherBoxGroup box = (MyScrollViewForOtherBoxGroup) ((ViewGroup) activity.hintLayout.getParent()).getChildAt(0);
		FindItemFirstLayout header = box.headerLayout;
		assertEquals("林小鹿", header.nameText.getText().toString());
		// The 相关搭配 tab lists the outfit 10001 published (polly_701 周一通勤).
		assertEquals("polly_701", activity.brandList.get(0).getId());
		assertTrue(showsText(box.boxPager, "周一通勤"));

		// Tapping the follow icon marks it followed and the server records the follow.
		View follow = header.attentionIcon;
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		follow.performClick();
		// Tag 1 marks the icon followed, and it is set by the click itself, before any server
		// answer.
		assertEquals(1, follow.getTag());
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("other_id", "10001");
		String followed = "0";
		// Polls the server, not the screen, until att_have is 1; about 5 s at most.
		for (int i = 0; i < 100 && !"1".equals(followed); i++) {
			Thread.sleep(50);
			String info = ApiClient.fetchOtherInfo(context, args, JsonParser.encodeKeyValueEntry("", "page", "0"));
			followed = JSON.parseObject(info).getJSONObject("data").getString("att_have");
		}
		assertEquals("1", followed);
	}

	/**
	 * True only for a TextView with exactly this text that isShown, so a copy in a hidden pager
	 * page does not count.
	 */
	private static boolean showsText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.isShown();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (showsText(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
