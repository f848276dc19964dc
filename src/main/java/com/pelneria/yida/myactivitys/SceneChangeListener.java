package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.TagAdapter;

/**
 * Removes the tapped scene tag from the inspiration screen's selection and refreshes the list.
 */
class SceneChangeListener implements TagAdapter.TagChangeListener {
	final InspirationActivity activity;

	SceneChangeListener(InspirationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTagClick(int position, String tag) {
		activity.sceneList2.remove(tag);
		activity.sceneAdapter.setData(activity.sceneList2);
	}
}
