package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped colour row of the advice screen's grid on as its selection.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final AskForAdviceActivity activity;

	GridItemClickListener(AskForAdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped grid position is handed on as the selected row index, with no offset or range
		// check.
		activity.onSelectionChanged(position);
	}
}
