package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

/**
 * Animation listener that slides the menu back when the animation ends.
 */
class SlideMenuBackAnimationListener implements Animation.AnimationListener {

    final NewHomeActivity activity;

    SlideMenuBackAnimationListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // No action needed
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The menu slides back at the end, so the two animations play one after the other, not at
        // the same time.
        activity.slideMenuBack();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No action needed
    }
}
