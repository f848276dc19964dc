/*
 * Click listener that the message adapter creates with a fixed position. A tap passes that
 * position to replyToMessage on the adapter's owner.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ItemPositionClickListener implements View.OnClickListener {
    final PrivateLetterActivity.MessageAdapter activity;
    private final int position;

    ItemPositionClickListener(PrivateLetterActivity.MessageAdapter messageAdapter, int i) {
        this.activity = messageAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.activity.owner.replyToMessage(this.position);
    }
}
