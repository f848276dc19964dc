package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Left-menu taps on the old home screen: the tapped entry becomes the selected one and the menu
 * slides shut.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final HomeActivity activity;

	MenuItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entry is selected before the close starts, so it is already updated while the menu
		// slides shut.
		activity.selectMenuItem(position);
		activity.closeMenu();
	}
}
