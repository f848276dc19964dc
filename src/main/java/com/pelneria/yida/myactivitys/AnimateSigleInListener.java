package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

/**
 * Listener of the fly-in animation of the sigle container. The container is already visible and
 * its list is loading when the animation starts, so no step waits for its end.
 */
class AnimateSigleInListener implements Animation.AnimationListener {
    final NewMatchDressDetailActivity activity;

    AnimateSigleInListener(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
