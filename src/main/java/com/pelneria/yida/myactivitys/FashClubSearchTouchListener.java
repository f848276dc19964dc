/*
 * Sends message 1001090 to the activity handler each time a finger lifts from the attached view.
 * It returns false so the view still handles the touch itself, including scrolling and clicks.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Notifies the activity when a touch on the result list ends.
 */
class FashClubSearchTouchListener implements View.OnTouchListener {
    final FashClubSearchActivity activity;

    FashClubSearchTouchListener(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case android.view.MotionEvent.ACTION_UP:
                activity.handler.sendEmptyMessage(1001090);
                break;
            default:
                break;
        }
        return false;
    }
}
