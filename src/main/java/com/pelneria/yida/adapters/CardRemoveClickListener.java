/*
 * On every click, passes the bound card to the owning CardStackAdapter's listener with action code
 * 3, and does nothing while that listener is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.CardModel;

/**
 * 卡片点击后以动作码 3 通知监听器
 */
class CardRemoveClickListener implements View.OnClickListener {
    private final CardModel card;
    final CardStackAdapter owner;

    CardRemoveClickListener(CardStackAdapter owner, CardModel card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCardSwiped(3, card);
        }
    }
}
