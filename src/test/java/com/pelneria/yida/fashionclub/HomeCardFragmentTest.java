package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelneria.yida.R;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.myactivitys.NewNewMatchDressDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.Arrays;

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
		fragment.openCardItem(new CardModel());
		// Taps are debounced on the wall clock.
		Thread.sleep(1000);
		fragment.getView().findViewById(R.id.iv_menu_title_nhf_id).performClick();

		assertEquals(Arrays.asList("intent:HomeFragment", "status:HomeFragment"), host.events);
		assertEquals(NewNewMatchDressDetailActivity.class.getName(),
				host.lastIntent.getComponent().getClassName());
		assertEquals("polly_5", host.lastIntent.getStringExtra("id"));
		assertEquals("通勤", host.lastIntent.getStringExtra("title"));
	}
}
