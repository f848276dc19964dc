/*
 * Takes clicks on the panel and does nothing with them, so they never reach the dialog's
 * outside-dismiss handler.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class DialogNoopClickListener implements View.OnClickListener {
    final CardSelectDialog owner;

    DialogNoopClickListener(CardSelectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
