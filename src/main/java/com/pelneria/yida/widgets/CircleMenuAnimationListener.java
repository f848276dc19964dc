/*
 * Animation listener whose only effect is to call the CircleMenuViewGroup listener's
 * onCenterClicked when the animation ends, skipped when no listener is set. Start and repeat
 * events are ignored.
 */
package com.pelneria.yida.widgets;

import android.view.animation.Animation;

class CircleMenuAnimationListener implements Animation.AnimationListener {
	
	private final CircleMenuViewGroup group;

	CircleMenuAnimationListener(CircleMenuViewGroup group) {
		this.group = group;
	}

	@Override
	public void onAnimationStart(Animation arg0) {}

	@Override
	public void onAnimationRepeat(Animation arg0) {}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if(this.group.listener != null){
			this.group.listener.onCenterClicked();
		}
	}
}
