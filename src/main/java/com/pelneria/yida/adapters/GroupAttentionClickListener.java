package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Click handler attached to each group header's attention button; it keeps a reference to the
 * adapter.
 */
class GroupAttentionClickListener implements View.OnClickListener {
	final ContactExpandableAdapter adapter;

	GroupAttentionClickListener(ContactExpandableAdapter adapterVar) {
		adapter = adapterVar;
	}

	@Override
	public void onClick(View view) {
	}
}
