/*
 * Chains a countdown in CameraActivity: when one step's animation ends, the activity is asked to
 * show the next lower step unless it is paused, and the count text is hidden either way.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

class CameraAnimationListener implements Animation.AnimationListener {
    final CameraActivity activity;
    private final int position;

    CameraAnimationListener(CameraActivity cameraActivity, int position) {
        activity = cameraActivity;
        this.position = position;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For example, a listener built for position 3 starts the step for 2.
        int next = position - 1;
        if (!activity.paused) {
            activity.showCountdownAnimation(next, 0.0d);
        }
        // 4 is View.INVISIBLE, so the text hides even when a pause stops the chain.
        activity.countText.setVisibility(4);
    }
}
