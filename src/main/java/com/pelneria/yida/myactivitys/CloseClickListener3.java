package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Click listener for close button in the style select activity.
 */
class CloseClickListener3 implements View.OnClickListener {

    final NewHomeSelectActivity activity;

    CloseClickListener3(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the style selector without returning a result.
        activity.finish();
    }
}
