/*
 * Forwards a tap on the header's message icon as "私聊" with position -1 through
 * FindItemAdapter.notifyAction.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class PrivateChatClickListener implements View.OnClickListener {

    final FindItemAdapter owner;

    PrivateChatClickListener(FindItemAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.notifyAction(-1, "私聊");
    }

}
