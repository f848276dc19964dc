/*
 * Forwards a click on a concern button to the adapter's concernListener, passing the child
 * position captured when the row was bound.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class ConcernClickListener implements View.OnClickListener {
	final ContactExpandableAdapter adapter;

	private final int position;

	ConcernClickListener(ContactExpandableAdapter adapterVar, int position) {
		adapter = adapterVar;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.concernListener.onConcernClick(view, position);
	}
}
