/*
 * Click listener that toggles the channel list of NewSelectActivity, hiding it when
 * chanelContentLayout is shown and showing it otherwise.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ToggleSearchListener implements View.OnClickListener {
	final NewSelectActivity activity;

	ToggleSearchListener(NewSelectActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(View v) {

		if (activity.chanelContentLayout.isShown()) {
			activity.hideChanelList();
		} else {
			activity.showChanelList();
		}
	}
}
