/*
 * Animation listener that hides the hint layout of NewOtherBoxActivity once the animation ends.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final NewOtherBoxActivity activity;

	HideAnimationListener(NewOtherBoxActivity target) {
		this.activity = target;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Visibility 4 is View.INVISIBLE, so the layout keeps its space while hidden.
		activity.hintLayout.setVisibility(4);
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
