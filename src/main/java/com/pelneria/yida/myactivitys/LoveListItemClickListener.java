package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row taps of the swatch grid. Each row holds five colours, and the adapter handles the taps on
 * single colours, so a tap on the row itself changes nothing.
 */
class LoveListItemClickListener implements AdapterView.OnItemClickListener {

	final LoveListFeedBackActivity activity;

	LoveListItemClickListener(LoveListFeedBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty: single colours take their own taps inside the adapter, so a tap on the whole row
	 * has no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
