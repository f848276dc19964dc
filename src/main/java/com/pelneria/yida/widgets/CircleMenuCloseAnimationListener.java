package com.pelneria.yida.widgets;

import android.view.animation.Animation;

/**
 * Close animation listener; its end event reaches the same onCenterClicked callback as the open
 * animation.
 */
class CircleMenuCloseAnimationListener implements Animation.AnimationListener {
	
	private final CircleMenuViewGroup group;

	CircleMenuCloseAnimationListener(CircleMenuViewGroup group) {
		this.group = group;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}


	@Override
	public void onAnimationEnd(Animation animation) {
		if(this.group.listener != null){
			this.group.listener.onCenterClicked();
		}
	}
}
