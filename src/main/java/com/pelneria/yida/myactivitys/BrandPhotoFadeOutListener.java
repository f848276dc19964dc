/*
 * When the fade-out animation ends, repositions scrollLayout through
 * ViewHelper.setRelativeSizeAndMargins and clears its animation.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

import com.pelneria.yida.util.ViewHelper;

class BrandPhotoFadeOutListener implements Animation.AnimationListener {
    final PhotoGraphForBrandActivity activity;
    /**
     * Fixed at construction, so a different target position needs a new listener.
     */
    private final int position;

    BrandPhotoFadeOutListener(PhotoGraphForBrandActivity activity, int position) {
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
        // The -1 width and height and the 10000 value are passed as they stand; only the last
        // argument varies, taken from position.
        ViewHelper.setRelativeSizeAndMargins(activity.scrollLayout, -1, -1, 10000, position);
        activity.scrollLayout.clearAnimation();
    }
}
