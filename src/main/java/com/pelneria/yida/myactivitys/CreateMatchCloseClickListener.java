/*
 * Click handler that closes CreateMatchActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CreateMatchCloseClickListener implements View.OnClickListener {
    final CreateMatchActivity activity;

    CreateMatchCloseClickListener(CreateMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
