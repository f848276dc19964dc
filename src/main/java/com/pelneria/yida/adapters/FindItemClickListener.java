/*
 * Reports a tap on a FindListAdapter row as flag "item", with the position and model captured when
 * the row was bound.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FindModel;

class FindItemClickListener implements View.OnClickListener {

    final FindListAdapter owner;
    private final int position;
    private final FindModel model;

    FindItemClickListener(FindListAdapter owner, int position, FindModel model) {
        super();
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at tap time, so a listener set after binding still
        // receives the tap.
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(position, model, "item");
        }
    }

}
