/*
 * Relays the card adapter's callbacks to the pager's pageListener: swipes arrive there as
 * onCardClicked and taps as onCardMoved, each with the argument order that method takes.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.adapters.CardStackAdapter;
import com.pelneria.yida.models.CardModel;

/**
 * Forwards card action events from the internal adapter
 * to the pager's listener.
 */
class CardClickForwarder implements CardStackAdapter.CardActionListener {
    final RecyclerViewForPager pager;
    CardClickForwarder(RecyclerViewForPager vp) { pager = vp; }
    @Override
    public void onCardSwiped(int pos, CardModel model) {
        // With no pageListener set, the event is dropped.
        if (pager.pageListener != null) {
            pager.pageListener.onCardClicked(pos, model);
        }
    }
    @Override
    public void onCardTapped(CardModel model, int pos) {
        if (pager.pageListener != null) {
            pager.pageListener.onCardMoved(model, pos);
        }
    }
}
