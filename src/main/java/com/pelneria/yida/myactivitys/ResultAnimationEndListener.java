/*
 * Animation listener for NewPhotoResultSecondActivity that, when the animation ends, reveals the
 * style, style info, recycler and intro views, hides the share text and the enter icon, and shows
 * the restart view.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

class ResultAnimationEndListener implements Animation.AnimationListener {
	final NewPhotoResultSecondActivity activity;

	ResultAnimationEndListener(NewPhotoResultSecondActivity target) {
		this.activity = target;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		activity.styleView.setVisibility(View.VISIBLE);
		activity.styleInfoView.setVisibility(View.VISIBLE);
		activity.styleRecycler
				.setVisibility(View.VISIBLE);
		activity.shareTextView
				.setVisibility(View.INVISIBLE);
		activity.introView.setVisibility(View.VISIBLE);
		// 用户记录是否为女人
		if (activity.headModel.getType().equals("woman")) {
			// enterView is shown only when headModel's type equals "woman"; any other type hides
			// it, while restartView is made visible in both cases.
			activity.enterIcon
					.setVisibility(View.INVISIBLE);
			activity.enterView
					.setVisibility(View.VISIBLE);
			activity.restartView
					.setVisibility(View.VISIBLE);
		} else {
			activity.enterIcon
					.setVisibility(View.INVISIBLE);
			activity.enterView
					.setVisibility(View.INVISIBLE);
			activity.restartView
					.setVisibility(View.VISIBLE);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
