/*
 * Drives one bound card through clicks on its avatar, favour star, share icon and body, and
 * records each listener callback as a code and item id in call order. The card starts with a
 * favour count of 4 and self_favour 0, and the expected end count is 5. So only the first star
 * click favours: the second click on the same binding and the one after rebinding add nothing.
 */
package com.pelneria.yida.adapters;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.pelneria.yida.models.CardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The outfit cards: avatar, favour and share report codes 1, 2 and 3; favour counts once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardStackAdapterTest {

	@Test
	public void cardButtonsReportTheirCodesAndAFavourIsCountedOnce() {
		CardStackAdapter adapter = new CardStackAdapter(RuntimeEnvironment.getApplication(), 1080, 1920);
		final List<String> got = new ArrayList<String>();
		// The listener appends to one shared list, so the final assertion checks both which
		// callbacks fired and the order they fired in.
		adapter.setListener(new CardStackAdapter.CardActionListener() {
			@Override
			public void onCardSwiped(int code, CardModel card) {
				got.add(code + ":" + card.getItem_id());
			}

			@Override
			public void onCardTapped(CardModel card, int position) {
				got.add("tap:" + card.getItem_id());
			}
		});
		CardModel card = new CardModel();
		card.setItem_id("polly_7");
		card.setItem_favour("4");
		card.setSelf_favour("0");
		adapter.setCards(new ArrayList<CardModel>(Arrays.asList(card)));
		CardStackAdapter.CardViewHolder holder = adapter.createCardHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
		adapter.bindCard(holder, 0);

		holder.cardView.userView.avatar.performClick();
		holder.cardView.userView.collectIcon.performClick();
		holder.cardView.userView.collectIcon.performClick();
		adapter.bindCard(holder, 0); // the card shown again, as when the pager rebinds it
		holder.cardView.userView.collectIcon.performClick();
		holder.cardView.userView.shareIcon.performClick();
		holder.cardView.performClick();

		// Three star clicks give a single code 2 entry, so repeat favours send no callback either,
		// even after the rebinding.
		assertEquals(Arrays.asList("1:polly_7", "2:polly_7", "3:polly_7", "tap:polly_7"), got);
		assertEquals("5", card.getItem_favour());
	}
}
