/*
 * Reports the fixed row position of a tag label to TagShowAdapter's listener. It reads that
 * listener at click time, so a listener set after binding is still used, and it does nothing while
 * the listener is null.
 */
package com.pelneria.yida.adapters;

import android.view.View;


class TagShowClickListener implements View.OnClickListener {
    final TagShowAdapter owner;
    private final int position;

    TagShowClickListener(TagShowAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
