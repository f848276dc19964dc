package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * A tap on a row of the money list opens that row's swipe menu.
 */
class MoneyItemClickListener implements AdapterView.OnItemClickListener {

	final AskForHelpActivity activity;

	MoneyItemClickListener(AskForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((SwipeMenuListView) parent).smoothOpenMenu(position);
	}
}
