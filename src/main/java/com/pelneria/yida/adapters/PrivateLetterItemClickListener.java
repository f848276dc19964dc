/*
 * Forwards a click on a private-letter row to the adapter's actionListener as onItemClick, with
 * the position and message captured at bind time. If no listener is set, the click is ignored.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.UserMessageModel;

// 私信项点击监听器
class PrivateLetterItemClickListener implements View.OnClickListener {
    final PrivateLetterAdapter adapter;

    private final int position;
    private final UserMessageModel message;

    PrivateLetterItemClickListener(PrivateLetterAdapter adapter, int position, UserMessageModel message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemClick(position, message);
        }
    }
}
