/*
 * Click handler for a NameSelectAdapter cell; it passes the position and model captured at bind
 * time to the adapter's SelectClickListener with the index string "item".
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

class NameSelectClickListener implements View.OnClickListener {
    private final int position;
    private final NameModel model;
    final NameSelectAdapter adapter;

    NameSelectClickListener(NameSelectAdapter adapter, int position, NameModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // The listener is looked up when the click happens, so one set after binding still
        // receives it.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position, model, "item");
        }
    }
}
