package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

/**
 * Animation listener that hides the touch mask when the animation ends.
 */
class HideMaskAnimationListener implements Animation.AnimationListener {

    final NewHomeActivity activity;

    HideMaskAnimationListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // No action needed
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The mask is hidden only when the animation ends, so it keeps blocking touches while the
        // fade plays.
        activity.hideTouchMask();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No action needed
    }
}
