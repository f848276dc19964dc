/*
 * Forwards a tap on the right-hand text of a row's count row to the adapter's ActionListener. It
 * sends the action "关注" with the position and topic bound by getView.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemModel;

class FollowClickListener2 implements View.OnClickListener {
    final FashionClubAdapter adapter;
    private final int position;
    private final FashionClubItemModel model;

    FollowClickListener2(FashionClubAdapter adapter, int position, FashionClubItemModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // With no listener set, the tap is dropped.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, this.position, this.model, "关注");
        }
    }
}
