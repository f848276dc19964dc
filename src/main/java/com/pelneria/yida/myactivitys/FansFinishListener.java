/*
 * Click listener that finishes the FansActivity it was given, closing the fans screen.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FansFinishListener implements View.OnClickListener {
	final FansActivity activity;

	FansFinishListener(FansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
