/*
 * Resets the content layout for the return animation: at start it clears rotation, moves the view
 * back to the stored original bounds and hides it; at the end it shows it again and calls
 * onCardReset on the layout's listener.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

class ResetIconAnimationListener implements Animation.AnimationListener {
	final MainPageLayout layout;

	ResetIconAnimationListener(MainPageLayout layout) {
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		this.layout.contentLayout.setVisibility(View.VISIBLE);
		this.layout.listener.onCardReset();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	@SuppressLint("NewApi")
	public void onAnimationStart(Animation animation) {
		this.layout.contentLayout.setRotation(0.0F);
		this.layout.contentLayout.layout(this.layout.originalLeft,
				this.layout.originalTop, this.layout.originalRight,
				this.layout.originalBottom);
		this.layout.contentLayout.setVisibility(View.INVISIBLE);
	}
}
