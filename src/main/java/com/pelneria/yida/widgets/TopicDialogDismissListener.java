/*
 * Animation listener that dismisses the owning TopicPicDialog when its slide-out animation ends;
 * start and repeat events are ignored.
 */
package com.pelneria.yida.widgets;

import android.view.animation.Animation;

class TopicDialogDismissListener implements Animation.AnimationListener {
	
	final TopicPicDialog dialog;
	
	TopicDialogDismissListener(TopicPicDialog topicpicdialog){
		dialog = topicpicdialog;
	}

	public void onAnimationEnd(Animation animation) {
		dialog.dismissDialog();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
