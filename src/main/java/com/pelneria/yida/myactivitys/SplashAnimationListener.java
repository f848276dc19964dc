package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the splash frame once its fade-out animation has ended.
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final NewWelcomeActivity activity;

	SplashAnimationListener(NewWelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the finished splash frame also gives up its layout space.
		activity.splashFrame.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
