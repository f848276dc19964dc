/*
 * When the animation ends, hides enlargeLayout and shows sourceView again if one is set.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

class BrandPhotoShowHeaderListener implements Animation.AnimationListener {
    final PhotoGraphForBrandActivity activity;

    BrandPhotoShowHeaderListener(PhotoGraphForBrandActivity activity) {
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
        activity.enlargeLayout.setVisibility(View.INVISIBLE);
        // sourceView is checked because it may not be set; enlargeLayout is hidden in every case.
        if (activity.sourceView != null) {
            activity.sourceView.setVisibility(View.VISIBLE);
        }

    }
}
