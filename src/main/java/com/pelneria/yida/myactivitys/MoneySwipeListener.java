package com.pelneria.yida.myactivitys;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Swipes on the list it is set on need no extra work: the list opens and closes the row menu
 * itself.
 */
class MoneySwipeListener implements SwipeMenuListView.OnSwipeListener {

	final AskForHelpActivity activity;

	MoneySwipeListener(AskForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
