/*
 * Animation listener for the activity's enlarge view. When the animation ends, it shows the match
 * layout, hides enlargeContainer and clears the enlargeBusy flag. The start and repeat callbacks
 * do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {
	final NewMatchDressDetailActivity N;
	MenuAnimationListener(NewMatchDressDetailActivity owner){N=owner;}
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		N.matchLayout.visableView(View.VISIBLE);
		N.enlargeContainer.setVisibility(View.INVISIBLE);
		N.enlargeBusy = false;
	}
}
