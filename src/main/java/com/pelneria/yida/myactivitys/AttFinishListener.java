/*
 * Click listener that finishes the AttActivity passed to its constructor.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class AttFinishListener implements View.OnClickListener {
	AttFinishListener(AttActivity at) {
		this.activity = at;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	final AttActivity activity;
}
