package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.TagAdapter;

/**
 * Removes the tapped style tag from the inspiration screen's selection and refreshes the list.
 */
class StyleChangeListener implements TagAdapter.TagChangeListener {
	final InspirationActivity activity;

	StyleChangeListener(InspirationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTagClick(int position, String tag) {
		activity.styleList2.remove(tag);
		activity.styleAdapter.setData(activity.styleList2);
	}
}
