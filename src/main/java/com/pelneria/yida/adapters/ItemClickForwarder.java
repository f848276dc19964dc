/*
 * Relays clicks reported through the PollyAdapter click interface to the adapter, adding the row
 * index, category and model captured at bind time.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.GuangjieModel;

class ItemClickForwarder implements PollyAdapter.OnPollyClickListener {
    final GuangjieListAdapter adapter;
    private final String category;
    private final int position;
    private final GuangjieModel model;

    ItemClickForwarder(GuangjieListAdapter adapter, String category, int position,
                       GuangjieModel model) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onViewClick(View view, int position, String tag) {
        // The callback's position is the item index inside the row; it goes after the captured row
        // index, and the tag goes before both.
        adapter.onItemClick(view, category, tag, this.position, position, model);
    }

    @Override
    public void onTopicClick(String p1, String p2, String p3, String p4) {
        adapter.notifyExtraAction(p1, p2, p3, p4);
    }
}
