/*
 * Marks a SearchMyListAdapter row as favourited when its grey favourite icon is tapped. It swaps
 * the icon image, sets self_favour to "1" on the list entry at the stored position, and notifies
 * the adapter's listener with the type "shoucang".
 */
package com.pelneria.yida.adapters;

import android.view.View;
import android.widget.ImageView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.SearchMyModel;

/**
 * 下半部分的收藏按钮监听点击
 */
class FavourButtonClickListener implements View.OnClickListener {
    private final SearchMyModel model;
    final SearchMyListAdapter owner;
    private final int position;

    FavourButtonClickListener(SearchMyListAdapter owner, int position, SearchMyModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        try {
            // The cast expects the ImageView the adapter attached this listener to; any exception
            // here, including one from the list lookup, is caught and printed.
            ImageView v = (ImageView) view;
            v.setImageResource(R.drawable.shoucanhuan);
            // The entry is read from owner.items at click time, so the list current when the tap
            // happens is the one updated, while the listener still receives the model captured at
            // bind time.
            SearchMyModel item = owner.items.get(position);
            item.setSelf_favour("1");
            if (owner.listener != null) {
                owner.listener.onItemClick(view, position, "shoucang", model, owner.baseUrl, owner.imageSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
