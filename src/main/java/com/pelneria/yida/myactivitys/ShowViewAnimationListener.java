/*
 * Makes the activity's animImageBack view visible once an animation ends; start and repeat events
 * are ignored, so the view keeps its prior state while the animation plays.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
    final NewMatchDressDetailActivity activity;

    ShowViewAnimationListener(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        this.activity.animImageBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
