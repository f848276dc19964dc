package com.pelneria.yida.myactivitys;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * Gives each row of the list it is set on one swipe action, "删除".
 */
class MoneyMenuCreator implements SwipeMenuCreator {

	final AskForHelpActivity activity;

	MoneyMenuCreator(AskForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setTitle("删除");
		menu.addMenuItem(deleteItem);
	}
}
