package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Forwards an item click to MyPageAdapter.onItemClick with the position and page name captured
 * when the item was bound.
 */
class MyPageClickListener implements View.OnClickListener {
	final MyPageAdapter adapter;
	private final int position;
	private final String pageName;

	MyPageClickListener(MyPageAdapter adapterVar, int position, String pageName) {
		adapter = adapterVar;
		this.position = position;
		this.pageName = pageName;
	}

	@Override
	public void onClick(View view) {
		adapter.onItemClick(position, pageName);
	}
}
