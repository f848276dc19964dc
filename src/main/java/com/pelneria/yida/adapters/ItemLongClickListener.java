/*
 * Reports a long press on a row's content text to the adapter's ActionListener as the action "长按",
 * with the bound position and topic.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemModel;

class ItemLongClickListener implements View.OnLongClickListener {
    final FashionClubAdapter adapter;
    private final int position;
    private final FashionClubItemModel model;

    ItemLongClickListener(FashionClubAdapter adapter, int position, FashionClubItemModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, this.position, this.model, "长按");
            return true;
        }
        return true;
    }
}
