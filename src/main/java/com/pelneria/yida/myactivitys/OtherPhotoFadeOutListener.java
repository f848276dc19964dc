/*
 * An animation listener for PhotoGraphForOtherActivity that acts only when the animation ends; the
 * start and repeat callbacks are empty.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

import com.pelneria.yida.util.ViewHelper;

/**
 * After the fade-out, clickContentLayout is moved to the given position and its animation is cleared.
 */
class OtherPhotoFadeOutListener implements Animation.AnimationListener {
    final PhotoGraphForOtherActivity activity;
    /**
     * Fixed at construction, so a different target position needs a new listener.
     */
    private final int position;

    OtherPhotoFadeOutListener(PhotoGraphForOtherActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The -1 width and height and the 10000 value are passed to ViewHelper as they stand; only
        // the last argument varies, taken from position.
        ViewHelper.setRelativeSizeAndMargins(activity.clickContentLayout, -1, -1, 10000, position);
        activity.clickContentLayout.clearAnimation();
    }
}
