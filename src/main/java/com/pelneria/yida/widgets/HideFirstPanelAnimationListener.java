/*
 * Animation callbacks that hide the like button of a MainPageLayout: at start the button is hidden
 * and likeVisible cleared, and at the end the feedback container collapses to zero scale on both
 * axes.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class HideFirstPanelAnimationListener implements Animation.AnimationListener {
	
	final MainPageLayout layout;

	HideFirstPanelAnimationListener(MainPageLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		this.layout.likeButton.setVisibility(View.INVISIBLE);
		this.layout.feedbackContainer.setScaleX(0.0F);
		this.layout.feedbackContainer.setScaleY(0.0F);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		this.layout.likeButton.setVisibility(View.INVISIBLE);
		this.layout.likeVisible = false;
	}
}
