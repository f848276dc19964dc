/*
 * Click listener that holds a row and a column fixed at creation. A tap passes both, row first, to
 * removeMessage on the message adapter's owner.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ItemRowClickListener implements View.OnClickListener {
    final PrivateLetterActivity.MessageAdapter activity;
    private final int column;
    private final int row;

    ItemRowClickListener(PrivateLetterActivity.MessageAdapter messageAdapter, int i, int i2) {
        this.activity = messageAdapter;
        this.row = i;
        this.column = i2;
    }

    public void onClick(View view) {
        this.activity.owner.removeMessage(this.row, this.column);
    }
}
