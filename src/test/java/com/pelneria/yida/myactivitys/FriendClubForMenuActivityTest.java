package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.RongUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class FriendClubForMenuActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. Groups, members and applicants come
		// from it.
		stubserver.AppServer.start();
	}

	/** 10001's group 穿搭组 with 10002 in it, on Rong and on the server, and 10003's request to join it. */
	private static String groupWithAnApplicant(Context context) {
		ChatPreferences prefs = new ChatPreferences(context);
		prefs.setUsrid("10001");
		// The stored token matches the one the client connects with.
		prefs.setRongyunToken("10001");
		RongIMClient.connect("10001", null);
		final String[] id = new String[1];
		// The discussion is created on Rong first, so the server record below carries Rong's id.
		RongIMClient.getInstance().createDiscussion("穿搭组", Arrays.asList("10002"), new RongIMClient.CreateDiscussionCallback() {
			@Override
			public void onSuccess(String discussionId) {
				id[0] = discussionId;
			}

			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
		ShadowLooper.idleMainLooper();
		// The count "2" and the member list "10001,10002" must agree.
		RongUtils.updateDiscussion(context, id[0], "穿搭组", "2", "10001,10002");
		// 10003 is the current user only for the join request. The menu then runs as the owner
		// 10001.
		prefs.setUsrid("10003");
		ApiClient.userApplyDiscussion(context, new HashMap<String, String>(), "{\"discussionId\":\"" + id[0] + "\"}", "");
		prefs.setUsrid("10001");
		return id[0];
	}

	static List<String> listed(ShadowActivity.IntentForResult opened) throws InterruptedException {
		// Returns once at least one row is in and the refresh has ended.
		return names(Robolectric.buildActivity(FriendClubForMemberActivity.class, opened.intent).setup().get(), 1);
	}

	/** The names in the list once it holds at least the given count and its refresh has ended. */
	static List<String> names(FriendClubForMemberActivity list, int count) throws InterruptedException {
		// Polls up to about 5 s.
		for (int i = 0; i < 100 && (list.members.size() < count || list.memberList.getState() != 3); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(3, list.memberList.getState()); // the refresh ended (3 is the list's NORMAL state)
		List<String> names = new ArrayList<String>();
		for (AttAndFansModel m : list.members) {
			names.add(m.getName());
		}
		return names;
	}

	@Test
	public void theGroupMenuShowsItsRowsAndOpensRenameMembersAndApplicants() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String id = groupWithAnApplicant(context);
		Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.pelneria.yida/conversation/discussion?targetId=" + id + "&title=穿搭组"));
		ConversationForDisActivity conversation = Robolectric.buildActivity(ConversationForDisActivity.class, chat).setup().get();
		conversation.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		FriendClubForMenuActivity menu = Robolectric.buildActivity(FriendClubForMenuActivity.class,
				shadowOf(conversation).getNextStartedActivityForResult().intent).setup().get();
		// newFlag fills once the applicant count has loaded.
		for (int i = 0; i < 100 && menu.newFlag.getText().length() == 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		int height = menu.getWindow().getDecorView().getHeight();
		// Each row must have a size, end inside the window and carry a label.
		for (int row : new int[] { R.id.ll_all_fcfmaid, R.id.ll_new_fcfmaid, R.id.ll_zu_fcfmaid, R.id.ll_back_fcfmaid }) {
			View v = menu.findViewById(row);
			int[] at = new int[2];
			v.getLocationInWindow(at);
			TextView label = (TextView) ((ViewGroup) v).getChildAt(0);
			assertTrue(v.getHeight() > 0 && v.getWidth() > 0 && at[1] + v.getHeight() <= height);
			assertTrue(label.getText().length() > 0);
		}
		// "(2)" counts the two members and "(1)" the one applicant.
		assertEquals("(2)", menu.allFlag.getText().toString());
		assertEquals("(1)", menu.newFlag.getText().toString());
		assertEquals("穿搭组", menu.groupFlag.getText().toString());

		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		menu.findViewById(R.id.ll_zu_fcfmaid).performClick();
		// Rename opens with the group's current name.
		assertEquals("穿搭组", shadowOf(menu).getNextStartedActivityForResult().intent.getStringExtra("disName"));
		Thread.sleep(450); // taps 400 ms apart (ViewHelper.isRapidTap400)
		menu.findViewById(R.id.ll_all_fcfmaid).performClick();
		// The members 10001 and 10002 show as 林小鹿 and 周一一, in that order.
		assertEquals(Arrays.asList("林小鹿", "周一一"), listed(shadowOf(menu).getNextStartedActivityForResult()));
		Thread.sleep(450); // taps 400 ms apart (ViewHelper.isRapidTap400)
		menu.findViewById(R.id.ll_new_fcfmaid).performClick();
		// The applicant 10003 shows as 陈默.
		assertEquals(Arrays.asList("陈默"), listed(shadowOf(menu).getNextStartedActivityForResult()));
	}
}
