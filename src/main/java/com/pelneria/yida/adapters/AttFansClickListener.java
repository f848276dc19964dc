/*
 * Click handler that keeps a row's position and model from bind time and hands both to the owning
 * AttAndFansAdapter2's listener when the row is clicked.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.AttAndFansModel;

class AttFansClickListener implements View.OnClickListener {

    private final int position;
    private final AttAndFansModel model;

    final AttAndFansAdapter2 owner;

    AttFansClickListener(final AttAndFansAdapter2 owner, final int position, final AttAndFansModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(final View view) {
        // The listener is read at click time, so with none set the click is ignored.
        if (this.owner.listener != null) {
            owner.listener.onItemClick(this.position, this.model);
        }
    }

}
