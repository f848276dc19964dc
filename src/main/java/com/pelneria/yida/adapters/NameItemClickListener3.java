/*
 * Forwards a tap on a SingleSelectNameAdapter cell to the adapter's NameClickListener with the
 * bound position, the model and the key "item". Taps are dropped while no listener is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.NameModel;

class NameItemClickListener3 implements View.OnClickListener {
	final SingleSelectNameAdapter adapter;
	private final int position;
	private final NameModel model;

	NameItemClickListener3(SingleSelectNameAdapter adapter, int position, NameModel model) {
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onNameClick(v, position, model, "item");
		}
	}
}
