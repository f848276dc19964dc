/*
 * Forwards every touch event on the view to the owning layout's handleTouch and returns true, so
 * the view consumes all of its touches.
 */
package com.pelneria.yida.widgets;

import android.view.MotionEvent;
import android.view.View;

class BuyMoveTouchListener implements View.OnTouchListener {
    final BuyMoveLayout layout;

    BuyMoveTouchListener(BuyMoveLayout buyMoveLayout) {
        this.layout = buyMoveLayout;
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.layout.handleTouch(view, event);
        return true;
    }
}
