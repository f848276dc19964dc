package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.CardModel;

/**
 * 卡片的点击监听类
 */
class CardDetailClickListener implements View.OnClickListener {
    /**
     * Forwards the card to onCardTapped with a fixed 0 as the second argument; it does nothing when
     * no listener is set.
     */
    private final CardModel card;
    final CardStackAdapter owner;

    CardDetailClickListener(CardStackAdapter owner, CardModel card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCardTapped(card, 0);
        }
    }
}
