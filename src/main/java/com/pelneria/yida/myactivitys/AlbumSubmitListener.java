/*
 * On click, opens the publish flow when the activity's toPage is "pub"; any other value, including
 * null or empty, confirms the current selection instead.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class AlbumSubmitListener implements View.OnClickListener {

	final FashClubAlbumActivity activity;

	AlbumSubmitListener(FashClubAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (ViewHelper.isEqualNonEmpty("pub", activity.toPage)) {
			activity.goToPublish();
		} else {
			activity.confirmSelection();
		}

	}
}
