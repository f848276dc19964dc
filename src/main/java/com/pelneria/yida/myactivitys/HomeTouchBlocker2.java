package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Second touch listener on the home screen that consumes every touch.
 */
class HomeTouchBlocker2 implements View.OnTouchListener {

    final NewHomeActivity activity;

    HomeTouchBlocker2(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event. The activity reference is held but not read here.
        return true; // consume all touches
    }
}
