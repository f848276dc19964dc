/*
 * Relays item actions to the adapter's onItemClick, adding the row index, category and model
 * captured at bind time. Four-string events go unchanged to notifyExtraAction.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.GuangjieModel;

class ItemActionForwarder implements ActionCallback {
    final GuangjieListAdapter adapter;
    private final String category;
    private final int position;
    private final GuangjieModel model;

    ItemActionForwarder(GuangjieListAdapter adapter, String category, int position,
                        GuangjieModel model) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onItemAction(View view, int index, String action) {
        // onItemClick takes the category before the action and the row position before the item
        // index, so the arguments are reordered here.
        adapter.onItemClick(view, category, action, position, index, model);
    }

    @Override
    public void forwardEvent(String p1, String p2, String p3, String p4) {
        adapter.notifyExtraAction(p1, p2, p3, p4);
    }
}
