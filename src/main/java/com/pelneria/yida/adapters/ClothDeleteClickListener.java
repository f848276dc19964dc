/*
 * Reports a tap on a cloth cell's delete icon to the adapter's listener as action type 1. It
 * passes the position and model captured at binding, and ignores the tap when no listener is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.ClothLayoutModel;

class ClothDeleteClickListener implements android.view.View.OnClickListener {

    final ClothAdapter adapter;
    private final ClothLayoutModel model;
    private final int position;

    ClothDeleteClickListener(ClothAdapter adapter, int position, ClothLayoutModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    public void onClick(View view) {
        if(adapter.listener != null) {
            adapter.listener.onAction(position, 1, model);
        }
    }
}
