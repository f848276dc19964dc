package com.pelneria.yida.myactivitys;

import android.view.animation.Animation;

/**
 * End of the old home screen's menu-open slide. The layer already sits at its new margin
 * (set before the animation starts), so nothing is left to move.
 */
class MenuOpenAnimationListener implements Animation.AnimationListener {

	final HomeActivity activity;

	MenuOpenAnimationListener(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * All three callbacks are empty; a subclass that needs work at one stage has to override that
	 * callback.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
