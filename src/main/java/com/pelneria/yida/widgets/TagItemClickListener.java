/*
 * Reports a click on a tag item to the owner's listener through onTagClick, passing the
 * AddOutModel captured when this listener was created.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.galmera.siglematchcontrolview.AddOutModel;

class TagItemClickListener implements View.OnClickListener {
    final MyStackItemViewForTag owner;
    private final AddOutModel model;

    TagItemClickListener(MyStackItemViewForTag tag, AddOutModel model) {
        this.owner = tag;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // When the owner has no listener, the click is ignored.
        if (owner.listener != null) {
            owner.listener.onTagClick(model);
        }
    }
}
