/*
 * Consumes every touch event on the view it is set on by returning true, so that view's own touch
 * handling never runs.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

class OtherPhotoTouchBlocker implements View.OnTouchListener {
    final PhotoGraphForOtherActivity activity;

    OtherPhotoTouchBlocker(PhotoGraphForOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
