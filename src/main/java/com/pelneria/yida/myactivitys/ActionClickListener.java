/*
 * Click listener that asks the owning NewOtherBoxActivity to show its info layout on every tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final NewOtherBoxActivity activity;

	ActionClickListener(NewOtherBoxActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.showInfoLayout();
	}
}
