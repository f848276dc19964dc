/*
 * When the hide animation ends, hides the content layout and reports the direction held in
 * swipedRight to the layout's listener; start and repeat do nothing.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class HideIconAnimationListener implements Animation.AnimationListener {
	
	final MainPageLayout layout;

	HideIconAnimationListener(MainPageLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		this.layout.contentLayout.setVisibility(View.INVISIBLE);
		this.layout.listener.onSwipeResult(this.layout.swipedRight);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
