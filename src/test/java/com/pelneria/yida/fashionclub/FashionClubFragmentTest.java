package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FashionClubFragmentTest {

	@Test
	public void followingATopicTogglesItAndKeepsTheCountAtZeroOrMore() {
		FashionClubFragment fragment = new FashionClubFragment();
		EventHostActivity.host(fragment, "FashionClubFragment");
		// Lets work posted during start-up run before the list is changed.
		shadowOf(Looper.getMainLooper()).idle();
		FashionClubItemModel topic = new FashionClubItemModel();
		topic.setId("t1");
		topic.setSelf_att("0");
		topic.setAtt_count("0");
		fragment.items.add(topic);

		// A null view is passed. The model changes at once: self_att goes from 0 to 1 and the
		// count from 0 to 1.
		fragment.toggleAttention(null, fragment.items.size() - 1);
		assertEquals("1", topic.getSelf_att());
		assertEquals("1", topic.getAtt_count());

		// The count is forced back to 0 before unfollowing. The decrement stops at 0 instead of
		// going to -1.
		topic.setAtt_count("0");
		fragment.toggleAttention(null, fragment.items.size() - 1);
		assertEquals("0", topic.getSelf_att());
		assertEquals("0", topic.getAtt_count());
	}

	@Test
	public void followingATopicOfTheServerSaysSo() throws Exception {
		stubserver.AppServer.start();
		// User 10003 and topic 802 must be ones the stubserver knows.
		new ChatPreferences(RuntimeEnvironment.getApplication()).setUsrid("10003");
		FashionClubFragment fragment = new FashionClubFragment();
		EventHostActivity.host(fragment, "FashionClubFragment");
		FashionClubItemModel topic = new FashionClubItemModel();
		topic.setId("802");
		topic.setSelf_att("0");
		fragment.items.add(topic);

		fragment.toggleAttention(null, fragment.items.size() - 1);
		// The reply arrives on another thread and its toast is posted to the main looper, so this
		// polls up to 100 × 50 ms, about 5 s.
		for (int i = 0; i < 100 && !"关注成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAskButtonAsksTheHostForTheQuestionDialog() throws Exception {
		FashionClubFragment fragment = new FashionClubFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "FashionClubFragment");

		// Clicks are debounced on the wall clock, so this waits before the first one.
		Thread.sleep(1000);
		new FashionClubClickListener(fragment).onClick(null);
		new BuyMoveCallbackImpl(fragment).onButtonClick(0);

		// The ask button and the buy-move button each report code 1 with the fragment's tag.
		assertEquals("1:FashionClubFragment", host.events.get(0));
		assertEquals("1:FashionClubFragment", host.events.get(1));
	}
}
