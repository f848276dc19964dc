/*
 * When the animation it listens to ends, sets both titleBgView and outerTitleLayout to the
 * translation colour and clears their animations. The start and repeat callbacks do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

import com.pelneria.yida.R;

class BrandPhotoClearBgListener implements Animation.AnimationListener {
    final PhotoGraphForBrandActivity activity;

    BrandPhotoClearBgListener(PhotoGraphForBrandActivity activity) {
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
        // Both views take the same colour resource, looked up through the activity's resources
        // each time the animation ends.
        activity.titleBgView.setBackgroundColor(activity.getResources().getColor(R.color.translation));
        activity.outerTitleLayout.setBackgroundColor(activity.getResources().getColor(R.color.translation));
        activity.titleBgView.clearAnimation();
        activity.outerTitleLayout.clearAnimation();
    }
}
