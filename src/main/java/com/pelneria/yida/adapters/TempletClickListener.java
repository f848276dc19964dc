/*
 * Forwards a preview click to TempletAdapter's listener with the position and model captured when
 * the row was bound. The model is not re-read from the adapter, so a list replaced later does not
 * change what is reported. Nothing happens while the listener is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.galmera.siglematchcontrolview.templetview.TempletModel;


class TempletClickListener implements View.OnClickListener {
    final TempletAdapter owner;
    private final int position;
    private final TempletModel model;

    TempletClickListener(TempletAdapter owner, int position, TempletModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClick(position, model);
        }
    }
}
