package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

/**
 * Animation listener that makes the mask opaque when the animation ends.
 */
class MaskOpaqueAnimationListener implements Animation.AnimationListener {

    final NewHomeActivity activity;

    MaskOpaqueAnimationListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // No action needed
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only at the end, so the mask turns opaque after the animation has finished playing.
        activity.setMaskOpaque();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No action needed
    }
}
