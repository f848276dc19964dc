package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.rong.imkit.fragment.ConversationListFragment;

@RunWith(RobolectricTestRunner.class)
public class ConversationListForDisActivityTest {

	@Test
	public void groupsListShowsDiscussionsAndLeadsToNewAndLikedGroups() throws Exception {
		new ChatPreferences(RuntimeEnvironment.getApplication()).setRongyunToken("tok-1");
		// A plain list URI with no query. The screen itself adds discussion=false for the
		// fragment.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.pelneria.yida/conversationlist"));
		ConversationListForDisActivity activity = Robolectric.buildActivity(ConversationListForDisActivity.class, intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ConversationListFragment list = (ConversationListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.conversation);
		// The fragment's URI carries discussion=false.
		assertEquals("false", list.getUri().getQueryParameter("discussion"));

		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		((ViewGroup) activity.findViewById(R.id.ll_top_cid)).getChildAt(0).performClick();
		// The first entry of the top row leads to the liked groups.
		assertEquals(FriendClubForLikeTeamActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Edit opens group creation for result with request 670 and "type" 1. Both values are
		// checked below.
		activity.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FriendClubForMeActivity.class.getName(), create.intent.getComponent().getClassName());
		assertEquals(670, create.requestCode);
		assertEquals(1, create.intent.getIntExtra("type", 0));
	}
}
