/*
 * Show counterpart for the like button: likeVisible turns true when the animation starts, while
 * the button appears only when it ends.
 */
package com.pelneria.yida.widgets;

import android.view.animation.Animation;

class ShowFirstPanelAnimationListener implements Animation.AnimationListener {
	
	final MainPageLayout layout;

	ShowFirstPanelAnimationListener(MainPageLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		// 0 is View.VISIBLE.
		this.layout.likeButton.setVisibility(0);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		this.layout.likeVisible = true;
	}
}
