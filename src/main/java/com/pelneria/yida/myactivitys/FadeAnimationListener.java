package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the welcome menu once its fade-out animation has ended.
 */
class FadeAnimationListener implements Animation.AnimationListener {
	final WelcomeActivity activity;

	FadeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the hidden menu takes no space and gets no touches.
		activity.menuLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
