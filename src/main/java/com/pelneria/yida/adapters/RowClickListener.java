/*
 * Click handler for a whole message row: it forwards the position and message captured when the
 * row was bound to the adapter's messageListener, reading that listener at click time and doing
 * nothing while it is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.UserMessageModel;

class RowClickListener implements View.OnClickListener {
    final PrivateLetterAdapter3 adapter;
    private final int position;
    private final UserMessageModel model;

    RowClickListener(PrivateLetterAdapter3 adapter, int position, UserMessageModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.messageListener != null) {
            adapter.messageListener.onMessageClick(position, model);
        }
    }
}
