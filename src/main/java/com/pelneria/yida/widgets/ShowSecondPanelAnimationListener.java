/*
 * Show counterpart for the dislike button: dislikeVisible is set when the animation starts, and
 * the button itself becomes visible only at the end, so the flag leads the view.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class ShowSecondPanelAnimationListener implements Animation.AnimationListener {
	
	final MainPageLayout layout;

	ShowSecondPanelAnimationListener(MainPageLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		this.layout.dislikeButton.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		this.layout.dislikeVisible = true;
	}
}
