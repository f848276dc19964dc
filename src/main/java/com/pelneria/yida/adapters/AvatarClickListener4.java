/*
 * Click handler for a message row's avatar: on press it passes the position and message captured
 * at bind time to the adapter's messageListener, which is read at click time, and it does nothing
 * while that listener is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.UserMessageModel;

class AvatarClickListener4 implements View.OnClickListener {
    final PrivateLetterAdapter3 adapter;
    private final int position;
    private final UserMessageModel model;

    AvatarClickListener4(PrivateLetterAdapter3 adapter, int position, UserMessageModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.messageListener != null) {
            adapter.messageListener.onAvatarClick(position, model);
        }
    }
}
