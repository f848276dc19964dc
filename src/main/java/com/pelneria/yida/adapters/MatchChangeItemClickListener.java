/*
 * Handles a tap on a MatchChangeAdapter row image. At click time it reads the entry at the bound
 * position from the adapter's list. If that entry's item_id is non-empty, it passes the position,
 * id, model, row container and the image's left coordinate to the adapter's listener.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.NewMatchChangeSigleModel;

class MatchChangeItemClickListener implements View.OnClickListener {
    final MatchChangeAdapter owner;
    private final MatchChangeAdapter.MatchChangeViewHolder newGridViewHolder;
    private final int position;

    MatchChangeItemClickListener(MatchChangeAdapter owner, int position, MatchChangeAdapter.MatchChangeViewHolder newGridViewHolder) {
        this.owner = owner;
        this.position = position;
        this.newGridViewHolder = newGridViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // The entry comes from the adapter's current list rather than one captured at bind
            // time, so after setItems the tap reports whatever now sits at this position.
            NewMatchChangeSigleModel matchChangeSignlemodel = owner.items.get(position);
            String item_id = matchChangeSignlemodel.getItem_id();
            matchChangeSignlemodel.getType();
            matchChangeSignlemodel.getImg_w();
            matchChangeSignlemodel.getImg_h();
            matchChangeSignlemodel.getCan_buy();
            if (!TextUtils.isEmpty(item_id)) {
                // getLeft is the image's left edge within its row, which after layout reflects the
                // cellSize / 3 left margin set when the row was built.
                owner.listener.onItemClick(position, item_id, matchChangeSignlemodel, newGridViewHolder.container, newGridViewHolder.image.getLeft());
            }
        }
    }
}
