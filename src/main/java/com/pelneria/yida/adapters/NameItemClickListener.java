/*
 * Click handler that keeps a list row's position and model from bind time and passes them, the
 * clicked view and the tag "item" to the owning NameListAdapter's callback.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

/**
 * 名称列表项点击监听。
 */
class NameItemClickListener implements View.OnClickListener {

    private final int position;
    private final NameModel model;

    final NameListAdapter owner;

    NameItemClickListener(final NameListAdapter owner, final int position, final NameModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(final View view) {
        // Read at click time; with no callback the click is ignored.
        if (this.owner.listener != null) {
            owner.listener.onItemClick(view, this.position, this.model, "item");
        }
    }

}
