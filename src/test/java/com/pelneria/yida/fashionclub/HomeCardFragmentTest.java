package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelneria.yida.R;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.myactivitys.FeedBackSettingActivityTest;
import com.pelneria.yida.myactivitys.NewMaterialActivityTest;
import com.pelneria.yida.myactivitys.NewNewMatchDressDetailActivity;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.widgets.MyStackItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeCardFragmentTest {

	@Test
	public void aCardOpensItsDetailThroughTheHostAndTheMenuButtonTogglesTheMenu() throws Exception {
		HomeCardFragment fragment = new HomeCardFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "NewHomeFragment");
		shadowOf(Looper.getMainLooper()).idle();

		CardModel card = new CardModel();
		card.setItem_id("polly_5");
		card.setItem_title("通勤");
		fragment.openCardItem(card);
		// The second call, an empty card right after the first, adds no event, so only one intent
		// is recorded.
		fragment.openCardItem(new CardModel());
		// Taps are debounced on the wall clock.
		Thread.sleep(1000);
		// The menu button reports a status change, not an intent.
		fragment.getView().findViewById(R.id.iv_menu_title_nhf_id).performClick();

		// Events carry the tag HomeFragment, even though the host added the fragment as
		// NewHomeFragment.
		assertEquals(Arrays.asList("intent:HomeFragment", "status:HomeFragment"), host.events);
		assertEquals(NewNewMatchDressDetailActivity.class.getName(),
				host.lastIntent.getComponent().getClassName());
		assertEquals("polly_5", host.lastIntent.getStringExtra("id"));
		assertEquals("通勤", host.lastIntent.getStringExtra("title"));
	}

	@Test
	public void theHeartFavoursTheCardAndATapOnlyOpensIt() throws Exception {
		stubserver.AppServer.start();
		// The favour is sent to the server, which needs a signed-in user.
		FeedBackSettingActivityTest.signInNewUser(RuntimeEnvironment.getApplication());
		HomeCardFragment fragment = new HomeCardFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "NewHomeFragment");
		MyStackItemView card = null;
		// Cards come from the server off the main thread. This waits up to 100 rounds for the
		// first MyStackItemView to appear.
		for (int i = 0; i < 100 && card == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			card = NewMaterialActivityTest.find(fragment.getView(), MyStackItemView.class);
		}
		String id = card.getCm().getItem_id();

		card.userView.collectIcon.performClick();
		// The favour reaches the server asynchronously, so this polls the love list for the id in
		// quotes.
		for (int i = 0; i < 100 && !loves().contains("\"" + id + "\""); i++) {
			Thread.sleep(50);
		}
		assertTrue(loves().contains("\"" + id + "\""));
		// A tap on the heart must not open the card.
		assertEquals(Collections.emptyList(), host.events);

		card.performClick();
		Thread.sleep(500);
		assertEquals(Arrays.asList("intent:HomeFragment"), host.events);
		assertEquals(id, host.lastIntent.getStringExtra("id"));
		// The tap sends no second favour, which would take it back.
		assertTrue(loves().contains("\"" + id + "\""));
	}

	/**
	 * Raw JSON for the first page of the signed-in user's love list, where ids appear in quotes.
	 */
	private static String loves() {
		Context context = RuntimeEnvironment.getApplication();
		return ApiClient.fetchLoveList(context, new HashMap<String, String>(), JsonParser.encodeKeyValueEntry("", "page", "0"), false);
	}
}
