/*
 * Forwards a click on a brand row's picture to the owning BrandListAdapter, with the position,
 * model and type captured when the row was bound.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.BrandMatchBoxModel;

class BrandImageClickListener implements View.OnClickListener {

    private final BrandListAdapter.ViewHolder holder;
    private final int position;
    private final BrandMatchBoxModel model;
    private final String type;
    final BrandListAdapter adapter;

    BrandImageClickListener(BrandListAdapter adapter, BrandListAdapter.ViewHolder holder, int position, BrandMatchBoxModel model, String type) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Reports the row's image container rather than the clicked view, with the fixed picture
        // action string, index 0 and an empty label.
        adapter.dispatchItemClick(holder.imageContainer, position, model, type, "图片", 0, "");
    }
}
