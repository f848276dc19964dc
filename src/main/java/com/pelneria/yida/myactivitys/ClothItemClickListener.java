package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Grid item click of the love list: hands the tapped position to the screen's onIndexSelected.
 */
class ClothItemClickListener implements AdapterView.OnItemClickListener {
	final LoveListActivity activity;

	ClothItemClickListener(LoveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the position reaches the screen; the row id is not used.
		activity.onIndexSelected(position);
	}
}
