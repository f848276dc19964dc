/*
 * Sends a "buy" action for one row when clicked, using the row index, model and category captured
 * at bind time.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.GuangjieModel;

class BuyClickListener implements View.OnClickListener {
    final GuangjieListAdapter adapter;
    private final GuangjieListAdapter.ViewHolder holder;
    private final int position;
    private final GuangjieModel model;
    private final String category;

    BuyClickListener(GuangjieListAdapter adapter, GuangjieListAdapter.ViewHolder holder,
                     int position, GuangjieModel model, String category) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Passes holder.recyclerContainer rather than the clicked view, item index 0, and the
        // captured model's buy URL.
        adapter.notifyAction(holder.recyclerContainer, position, model, category, "buy", 0, model.getBuy_url());
    }
}
