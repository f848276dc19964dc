/*
 * Holds one grid position and its NameModel so that a tap on that cell reaches the
 * SmallNameGridAdapter listener, if one is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

class SmallNameGridClickListener implements View.OnClickListener {
    
    final SmallNameGridAdapter adapter;
    private final int position;
    private final NameModel model;

    SmallNameGridClickListener(SmallNameGridAdapter adapter, int position,
            NameModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on each tap, so one assigned after the cell was bound still
        // gets called.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position, model, "item");
        }
    }
}
