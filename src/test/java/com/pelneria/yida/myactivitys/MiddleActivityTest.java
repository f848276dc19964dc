package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.rymessage.MatchMessage;
import com.pelneria.yida.rymessage.MatchPluginProvider;
import com.pelneria.yida.util.ChatPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

	@Test
	public void anOutfitPickedFromMyCollectionIsSentIntoTheChat() throws Exception {
		// The token is stored before the chat screen is built.
		new ChatPreferences(RuntimeEnvironment.getApplication()).setRongyunToken("tok-1");
		// A fresh target id keeps messages from earlier runs out of the single-message count
		// below.
		String friend = "friend" + System.nanoTime();
		Intent chatIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("rong://com.pelneria.yida/conversation/private?title=Ta&targetId=" + friend));
		ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, chatIntent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The "搭配" entry of the chat's "+" panel.
		MatchPluginProvider plugin = (MatchPluginProvider) RongContext.getInstance()
				.getRegisteredExtendProviderList(Conversation.ConversationType.PRIVATE)[2];
		// The provider is picked by its position, index 2, in the registered list. Adding or
		// reordering providers changes which one this is.
		plugin.onPluginClick(null);
		ShadowActivity.IntentForResult middleStart = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(MiddleActivity.class.getName(), middleStart.intent.getComponent().getClassName());
		MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, middleStart.intent).setup().get();

		// MiddleActivity opens with a dialog. Its cloth row starts the album with from=cloth.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cloth_topic_id).performClick();
		ShadowActivity.IntentForResult album = shadowOf(middle).getNextStartedActivityForResult();
		assertEquals(FashClubAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
		assertEquals("cloth", album.intent.getStringExtra("from"));

		// What FashClubAlbumActivity.confirmSelection hands back.
		FashionClubItemCmmtPicModel pic = new FashionClubItemCmmtPicModel();
		pic.setPath("http://files.example/polly_601.png");
		pic.setImage_id("601");
		FashClubPicSeletedModel selected = new FashClubPicSeletedModel();
		selected.getSelectedList().add(pic);
		// The reply is the album's own intent plus the selection, returned with code 200.
		shadowOf(middle).receiveResult(album.intent, 200, new Intent(album.intent).putExtra("selected", selected));
		assertTrue(middle.isFinishing());
		// MiddleActivity hands the choice back to the chat with 205, not 200.
		assertEquals(205, shadowOf(middle).getResultCode());

		// Delivers MiddleActivity's result to the chat as if it had just returned.
		shadowOf(chat).receiveResult(middleStart.intent, 205, shadowOf(middle).getResultIntent());
		List<Message> sent = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, friend, 10);
		// Sending happens off the test thread, so the local store is polled for up to 100 × 50 ms.
		for (int i = 0; i < 100 && sent.isEmpty(); i++) {
			Thread.sleep(50);
			sent = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, friend, 10);
		}
		// Exactly one message is expected, because the conversation is new to this run.
		assertEquals(1, sent.size());
		MatchMessage message = (MatchMessage) sent.get(0).getContent();
		assertEquals("http://files.example/polly_601.png", message.getImageUrl());
		assertEquals("601", message.getPollyID());
	}
}
