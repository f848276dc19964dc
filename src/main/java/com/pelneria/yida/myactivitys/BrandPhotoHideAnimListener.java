/*
 * When the hide animation ends, makes listOverlay invisible and turns scrolling back on for
 * clothGrid.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

class BrandPhotoHideAnimListener implements Animation.AnimationListener {
    final PhotoGraphForBrandActivity activity;

    BrandPhotoHideAnimListener(PhotoGraphForBrandActivity activity) {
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
        activity.listOverlay.setVisibility(View.INVISIBLE);
        // Scrolling is re-enabled only in this end callback, after the overlay has been hidden,
        // not while the animation runs.
        activity.clothGrid.setNoScroll(false);
    }
}
