package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Forwards a click on a group 0 avatar to the adapter's waitToAddListener, passing the child
 * position captured at bind time.
 */
class WaitToAddClickListener implements View.OnClickListener {
	final ContactExpandableAdapter adapter;

	private final int position;

	WaitToAddClickListener(ContactExpandableAdapter adapterVar, int position) {
		adapter = adapterVar;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.waitToAddListener.onWaitToAddClick(view, position);
	}
}
