/*
 * Sends an empty message 1001090 to FashClubPublishActivity's handler when a finger lifts over the
 * attached view; down and move do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

class PublishTouchListener implements View.OnTouchListener {

    final FashClubPublishActivity activity;

    PublishTouchListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.handler.sendEmptyMessage(1001090);
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
