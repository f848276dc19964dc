package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Click listener that finishes the owning NewSelectActivity whenever the bound view is tapped.
 */
class ActivityFinishListener implements View.OnClickListener {
	final NewSelectActivity activity;

	ActivityFinishListener(NewSelectActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
