package com.pelneria.yida.fashionclub;

import com.pelneria.yida.adapters.MyPageAdapter;

/**
 * First row of the user centre (orders, fashion log, filter): the item name picks the page.
 */
class ShortcutItemListener implements MyPageAdapter.OnItemClickListener {

	final UserCenterFragment fragment;

	ShortcutItemListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, String name) {
		// Only the item name picks the page; the position is not used.
		fragment.dispatchMenu(name);
	}

}
