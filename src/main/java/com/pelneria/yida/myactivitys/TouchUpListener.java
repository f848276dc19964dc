/*
 * Touch listener that sends message 1001090 to the activity's messageHandler each time a finger
 * lifts, and does nothing for other actions.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

class TouchUpListener implements View.OnTouchListener {
    final FashClubCmmtActivity activity;

    TouchUpListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.messageHandler.sendEmptyMessage(1001090);
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own scrolling and click
        // handling still run.
        return false;
    }
}
