/*
 * Handles a tap on a card's favourite icon. When the tapped view's tag is 0, it marks the card as
 * favourited in the holder's icon and in the CardModel, then reports action code 2 to the
 * adapter's listener. Any other tag value leaves everything unchanged.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.R;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.util.SystemUtils;

/**
 * 卡片喜欢状态的点击监听类
 */
class CardFavourClickListener implements View.OnClickListener {
    private final CardModel card;
    final CardStackAdapter owner;
    private final int position;

    private final CardStackAdapter.CardViewHolder holder;

    CardFavourClickListener(CardStackAdapter owner, CardStackAdapter.CardViewHolder holder, int position, CardModel card) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // Precondition: the tapped view carries an Integer tag, which the unboxing here requires.
        int cacheFavour = (Integer) v.getTag();

        if (cacheFavour == 0)//说明没有被喜欢
        {
            holder.cardView.userView.collectIcon.setTag(1);
            holder.cardView.userView.collectIcon.setImageResource(R.drawable.shoucanhuan);
            // The shown count and the stored item_favour both come from position + 1, not from the
            // card's earlier count; for example, position 4 gives 5.
            holder.cardView.userView.setItemP(SystemUtils.formatCount(position + 1));
            card.setItem_favour(position + 1 + "");
            card.setSelf_favour("1");
            if (owner.listener != null) {

                owner.listener.onCardSwiped(2, card);
            }
        }
    }
}
