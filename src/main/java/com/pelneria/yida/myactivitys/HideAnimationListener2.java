/*
 * Animation listener that ignores start and repeat events. When the animation ends, it makes
 * touchOverlay invisible (4 is View.INVISIBLE) and calls setNoScroll(false) on clickGrid.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

class HideAnimationListener2 implements Animation.AnimationListener {
    final PhotoGraphForOtherActivity activity;

    HideAnimationListener2(PhotoGraphForOtherActivity photographForOtherActivity) {
        this.activity = photographForOtherActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.touchOverlay.setVisibility(4);
        this.activity.clickGrid.setNoScroll(false);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
