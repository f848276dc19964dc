package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener on the home screen that consumes every touch.
 */
class HomeTouchBlocker implements View.OnTouchListener {

    final NewHomeActivity activity;

    HomeTouchBlocker(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every event as handled, so nothing reaches the views beneath. The
        // activity reference is held but not read here.
        return true; // consume all touches
    }
}
