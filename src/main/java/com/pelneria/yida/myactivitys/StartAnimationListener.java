/*
 * Animation listener that, when the first animation ends, starts the given fade animation on the
 * style, style info and intro views of NewPhotoResultSecondActivity.
 */
package com.pelneria.yida.myactivitys;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class StartAnimationListener implements Animation.AnimationListener {
	final NewPhotoResultSecondActivity activity;
	private final AlphaAnimation animation;

	StartAnimationListener(NewPhotoResultSecondActivity target,
			AlphaAnimation fadeAnimation) {
		this.activity = target;
		this.animation = fadeAnimation;
	}

	public void onAnimationStart(Animation anim) {
	}

	public void onAnimationEnd(Animation anim) {
		activity.styleView.startAnimation(animation);
		activity.styleInfoView
				.startAnimation(animation);
		activity.introView.startAnimation(animation);

		// When gender is "woman", the fade also runs on the recycler and the enter view;
		// restartView fades in either way, and every view is given the same AlphaAnimation
		// instance.
		if (activity.gender.equals("woman")) {
			activity.styleRecycler
					.startAnimation(animation);
			activity.enterView
					.startAnimation(animation);
			activity.restartView
					.startAnimation(animation);
		} else {
			activity.restartView
					.startAnimation(animation);
		}
	}

	public void onAnimationRepeat(Animation anim) {
	}
}
