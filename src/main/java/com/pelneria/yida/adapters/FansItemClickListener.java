/*
 * On a tap, forwards its fixed position and AttAndFansModel to the owning AttAndFansAdapter2's
 * listener; the listener is read at click time, and the call is skipped while it is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.AttAndFansModel;

class FansItemClickListener implements View.OnClickListener {
    final AttAndFansAdapter2 owner;
    private final int position;
    private final AttAndFansModel model;

    FansItemClickListener(AttAndFansAdapter2 owner, int position, AttAndFansModel model) {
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
