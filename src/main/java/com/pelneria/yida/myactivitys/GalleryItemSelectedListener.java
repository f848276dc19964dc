package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Moves the welcome gallery's indicator dot to the picture now shown.
 */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final WelcomeActivity activity;

	GalleryItemSelectedListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The indicator can still be null when the gallery fires; the position is then ignored,
		// otherwise passed on unchanged.
		if (activity.indicator != null) {
			activity.indicator.setCurrentPosition(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
