/*
 * Reports a click on one card to the owning adapter's listener as a swipe with direction 1,
 * passing the card it was built with. When no listener is registered, the click does nothing.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.CardModel;

/**
 * 匹配调用onClick(View v)接口
 * 
 * @see View.OnClickListener#onClick(android.view.View)
 * @see com.pelneria.yida.adapters.CardStackAdapter
 * @see View.OnClickListener
 */

class CardClickListener implements View.OnClickListener {
    final CardStackAdapter adapter;
	private final CardModel card;

	CardClickListener(CardStackAdapter adapter, CardModel cm) {
		this.adapter = adapter;
		card = cm;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCardSwiped(1, card);
		}
	}

}
