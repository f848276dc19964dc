/*
 * Turns a chosen name into an adapter action for one row. The chosen name becomes the action tag,
 * the item index is 0, and the extra string is the captured model's own name.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.GuangjieModel;

class ItemNameChoiceListener implements NameSelectCallback {
    final GuangjieListAdapter adapter;
    private final GuangjieListAdapter.ViewHolder holder;
    private final int position;
    private final GuangjieModel model;
    private final String category;

    ItemNameChoiceListener(GuangjieListAdapter adapter, GuangjieListAdapter.ViewHolder holder,
                           int position, GuangjieModel model, String category) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
        this.category = category;
    }

    @Override
    public void onNameChosen(int index, String name) {
        adapter.notifyAction(holder.recyclerContainer, position,
                model,
                category, name,
                0, model.getName());
    }
}
