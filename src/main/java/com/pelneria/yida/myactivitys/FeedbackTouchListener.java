package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener the screen keeps for its grid items; it leaves every touch to the view itself.
 */
class FeedbackTouchListener implements View.OnTouchListener {
    final AdviceFeedBackActivity activity;

    FeedbackTouchListener(AdviceFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so item clicks still reach the grid.
        return false;
    }
}
