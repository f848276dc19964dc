package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.widgets.MyRecyclerView;

/**
 * Keeps the position of the photo strip's first visible item for the auto scroll.
 */
class PhotoScrollListener implements MyRecyclerView.OnItemScrollChangeListener {
	final NewPhotoResultFirstActivity activity;

	PhotoScrollListener(NewPhotoResultFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemScrolled(View child, int position) {
		// Written on every scroll, so the auto scroll always reads the latest first visible
		// position.
		activity.currentPosition = position;
	}
}
