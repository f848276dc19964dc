/*
 * Click handler that closes FashionRecodeActivity by calling finish, keeping no state besides the
 * activity.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Closes the screen.
 */
class FashionRecodeCloseListener implements View.OnClickListener {
    final FashionRecodeActivity activity;

    FashionRecodeCloseListener(FashionRecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
