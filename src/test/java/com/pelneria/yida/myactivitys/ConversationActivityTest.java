package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

	@Test
	public void rongUriWithStoredTokenConnectsAndShowsThatConversation() {
		// A stored token is the precondition for connecting.
		new ChatPreferences(RuntimeEnvironment.getApplication()).setRongyunToken("tok-1");
		// The path segment "private" selects the type. Title and targetId come from the query.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://com.pelneria.yida/conversation/private?targetId=53651&title=客服"));
		ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
		// Runs posted work so the conversation fragment is attached before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("客服", ((TextView) activity.findViewById(R.id.tv_title_mytitlebar_id)).getText().toString());
		assertEquals(Conversation.ConversationType.PRIVATE, activity.conversationType);
		ConversationFragment fragment = (ConversationFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.conversation);
		// The fragment gets the same URI, so its targetId is the link's.
		assertEquals("53651", fragment.getUri().getQueryParameter("targetId"));

		activity.findViewById(R.id.iv_back_title_mytitlebar_id).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void discussionMenuOpensForRequest700AndRenameResultRetitles() {
		new ChatPreferences(RuntimeEnvironment.getApplication()).setRongyunToken("tok-1");
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://com.pelneria.yida/conversation/discussion?targetId=d9&title=穿搭组"));
		ConversationForDisActivity activity = Robolectric.buildActivity(ConversationForDisActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The edit button opens the discussion menu for result, request 700, with the id from the
		// link as "disId".
		activity.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult menu = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FriendClubForMenuActivity.class.getName(), menu.intent.getComponent().getClassName());
		assertEquals(700, menu.requestCode);
		assertEquals("d9", menu.intent.getStringExtra("disId"));

		// Result code 202 with "nDisName" renames the discussion, and the title follows that
		// extra.
		shadowOf(activity).receiveResult(menu.intent, 202, new Intent().putExtra("nDisName", "新名字"));
		assertEquals("新名字", ((TextView) activity.findViewById(R.id.tv_title_mytitlebar_id)).getText().toString());
	}
}
