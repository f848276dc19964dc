package com.pelneria.yida.fashionclub;

import com.pelneria.yida.adapters.MyPageAdapter;

/**
 * Second row of the user centre (my questions, friend circle, experience): the item name picks
 * the page.
 */
class CommunityItemListener implements MyPageAdapter.OnItemClickListener {

	final UserCenterFragment fragment;

	CommunityItemListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, String name) {
		// The position is ignored. The item name alone picks the page.
		fragment.dispatchMenu(name);
	}

}
