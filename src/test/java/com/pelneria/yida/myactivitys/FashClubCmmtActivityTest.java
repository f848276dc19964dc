package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FashClubCmmtActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** The shown text view under root that reads text, or null. */
	static TextView shownText(View root, String text) {
		// Depth-first. It returns the first shown TextView whose text contains the given text, so
		// hidden rows never match.
		if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String comments(Context context) {
		// The same encoded entry serves as both the parameter map and the raw body.
		String json = JsonParser.encodeKeyValueEntry("", "topic_id", "801");
		return ApiClient.fetchFashionCircleCommentList(context, new HashMap<String, String>(JsonParser.parseKeyValueMap(json)), json);
	}

	@Test
	public void aTopicListsItsCommentsTakesAReplyAndAPraise() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// Topic 801 of the stand-in's seed, with the comment 901 "第一套更干练" from 林小鹿.
		Intent intent = new Intent(context, FashClubCmmtActivity.class).putExtra("topic_id", "801");
		FashClubCmmtActivity activity = Robolectric.buildActivity(FashClubCmmtActivity.class, intent).setup().get();
		// The comments load asynchronously. This polls up to 100 times, 50 ms apart.
		for (int i = 0; i < 100 && shownText(activity.commentListView, "第一套更干练") == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(shownText(activity.commentListView, "第一套更干练"));
		assertNotNull(shownText(activity.commentListView, "面试穿哪一套"));
		// Comment times are shown relative to now, in days.
		assertNotNull(shownText(activity.commentListView, "天前"));

		// The reply field and the picture entry sit in the bar at the window's bottom.
		assertTrue(FashionClubVoteActivityTest.inWindow(activity.findViewById(R.id.rl_pic_btm_fcms_id)));
		// The nanoTime suffix makes the reply unique, so a match in the server's list can only be
		// this one.
		String reply = "第二套也行" + System.nanoTime();
		// Focus the field by a tap, as a user would, before typing.
		FeedBackSettingActivityTest.tap(activity.commentInput);
		activity.commentInput.setText(reply);
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		activity.findViewById(R.id.tv_edit_fcma_id).performClick();
		// Polls the server's list itself, up to 5 seconds, until the reply is stored.
		for (int i = 0; i < 100 && !comments(context).contains(reply); i++) {
			Thread.sleep(50);
		}
		assertTrue(comments(context).contains(reply));
		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"total_score\":\"50\"");
		assertTrue(info, info.contains("\"total_score\":\"50\"")); // +50点经验值

		// The screen reloads its comments after the reply; wait until the reloaded list holds 901 again.
		int first = activity.commentList.indexOf(null) + 1;
		// indexOf(null) is -1 when the list has no null, so "first" is then 0. Otherwise "first"
		// is the entry right after the null.
		for (int i = 0; i < 100 && (activity.commentList.size() <= first
				|| !"901".equals(activity.commentList.get(first).getComment_id())); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("901", activity.commentList.get(first).getComment_id());
		// Praising comment 901 must raise its server count to 1.
		activity.togglePraise(first);
		for (int i = 0; i < 100 && !comments(context).contains("\"praise_count\":\"1\""); i++) {
			Thread.sleep(50);
		}
		assertTrue(comments(context).contains("\"praise_count\":\"1\""));
	}

	@Test
	public void praiseTogglesTheCountAndAnAvatarOpensThatUser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FashClubCmmtActivity.class)
				.putExtra("topic_id", "t7").putExtra("from_position", 2);
		// The list is replaced by hand below, so nothing that loads for t7 matters.
		FashClubCmmtActivity activity = Robolectric.buildActivity(FashClubCmmtActivity.class, intent).setup().get();
		FashionClubItemCmmtModel comment = new FashionClubItemCmmtModel();
		comment.setComment_id("57");
		comment.setPraise_count("0");
		comment.setSelf_praise("0");
		comment.setFrom_user_id("u9");
		comment.setFrom_user_level("2");
		activity.commentList.clear();
		activity.commentList.add(comment);

		CmmtItemClickListener listener = new CmmtItemClickListener(activity);
		// Each toggle flips self_praise between "0" and "1" and moves the count with it. Two
		// toggles return both to the start.
		activity.togglePraise(0);
		assertEquals("1", comment.getPraise_count());
		assertEquals("1", comment.getSelf_praise());
		activity.togglePraise(0);
		assertEquals("0", comment.getPraise_count());
		assertEquals("0", comment.getSelf_praise());

		// The "头像" event opens that commenter's box with their id and level.
		listener.onCommentItemEvent(null, 0, comment, "头像");
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewOtherBoxActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("u9", profile.getStringExtra("userId"));
		assertEquals("2", profile.getStringExtra("level"));
	}
}
