/*
 * Animation listener that dismisses the owning OptionListDialog when its fade-out animation ends;
 * start and repeat events are ignored.
 */
package com.pelneria.yida.widgets;

import android.view.animation.Animation;

class OptionDialogDismissListener implements Animation.AnimationListener {

	final OptionListDialog dialog;

	OptionDialogDismissListener(OptionListDialog optionlistdialog) {
		dialog = optionlistdialog;
	}

	public void onAnimationEnd(Animation animation) {
		dialog.dismissDialog();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
