package com.pelneria.yida.myactivitys;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * The swipe action of the money list: "删除" (the only item, index 0) removes the row.
 */
class MoneyMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final AskForHelpActivity activity;

	MoneyMenuItemClickListener(AskForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		if (index == 0) {
			activity.moneyModels.remove(position);
			activity.moneyAdapter.notifyDataSetChanged();
		}
		return false;
	}
}
