/*
 * Carries one grid position and its NameModel so that a tap on that cell reaches the
 * LargeNameGridAdapter listener, if one is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

class LargeNameGridClickListener implements View.OnClickListener {
    
    final LargeNameGridAdapter adapter;
    private final int position;
    private final NameModel model;

    LargeNameGridClickListener(LargeNameGridAdapter adapter, int position,
            NameModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at tap time, so a listener set after binding still
        // receives the tap.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position, model, "item");
        }
    }
}
