/*
 * Turns an option chosen for one row into an adapter action. The chosen string becomes the action
 * tag, the item index is 0, and the extra string is the captured model's name.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.GuangjieModel;

class ItemNameSelectListener implements OptionSelectCallback {
    final GuangjieListAdapter adapter;
    private final GuangjieListAdapter.ViewHolder holder;
    private final int position;
    private final GuangjieModel model;
    private final String category;

    ItemNameSelectListener(GuangjieListAdapter adapter, GuangjieListAdapter.ViewHolder holder,
                           int position, GuangjieModel model, String category) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
        this.category = category;
    }

    @Override
    public void onActionChosen(int index, String action) {
        adapter.notifyAction(
                holder.recyclerContainer,
                position, model,
                category, action,
                0, model.getName());
    }
}
