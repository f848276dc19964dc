package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Forwards a click on a contact's invite button to the adapter's inviteListener, passing the child
 * position captured at bind time.
 */
class InviteClickListener implements View.OnClickListener {
	final ContactExpandableAdapter adapter;
	private final int position;

	InviteClickListener(ContactExpandableAdapter adapterVar, int position) {
		adapter = adapterVar;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.inviteListener.onInviteClick(view, position);
	}
}
