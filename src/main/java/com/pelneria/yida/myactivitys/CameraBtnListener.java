/*
 * Routes taps from the camera bottom bar by tag: "reset" closes the picture activity, "ok"
 * confirms it, and any other tag is ignored.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CameraBtmLayout;

class CameraBtnListener implements CameraBtmLayout.CameraBtmLayoutListener {
	CameraBtnListener(DealPicActivity at) {
		this.activity = at;
	}

	@Override
	public void onSelected(String tag) {
		if (ViewHelper.isEqualNonEmpty(tag, "reset")) {
			activity.closeActivity();
		} else if (ViewHelper.isEqualNonEmpty(tag, "ok")) {
			activity.onConfirm();
		}
	}

	final DealPicActivity activity;
}
