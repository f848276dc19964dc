package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Click listener that closes the owning NewOtherBoxActivity by calling finish on every tap.
 */
class ActivityCloseListener implements View.OnClickListener {
	final NewOtherBoxActivity activity;

	ActivityCloseListener(NewOtherBoxActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
