/*
 * Same pattern as the first-panel hide listener, for the dislike button: at start the button is
 * hidden and dislikeVisible cleared, so readers of the flag see false during the animation; at the
 * end the feedback container scales to zero.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class HideSecondPanelAnimationListener implements Animation.AnimationListener {
	
	final MainPageLayout layout;

	HideSecondPanelAnimationListener(MainPageLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		this.layout.dislikeButton.setVisibility(View.INVISIBLE);
		this.layout.feedbackContainer.setScaleX(0.0F);
		this.layout.feedbackContainer.setScaleY(0.0F);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		this.layout.dislikeButton.setVisibility(View.INVISIBLE);
		this.layout.dislikeVisible = false;
	}
}
