/*
 * Click handler for a NameListAdapter3 cell; it reports the position and model captured at bind
 * time to the adapter's ItemClickListener with the index string "item".
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

class NameItemClickListener4 implements View.OnClickListener {
    private final int position;
    private final NameModel model;
    final NameListAdapter3 adapter;

    NameItemClickListener4(NameListAdapter3 adapter, int position, NameModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // The listener is read at click time, so a listener set after binding still receives the
        // click.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position, model, "item");
        }
    }
}
