/*
 * Forwards a tap on a DarenAdapter row's image to onItemAction with an empty topic, index 0 and
 * the model's buy URL. Position, model and type are fixed when bindItem creates the listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.DarenBoxModel;

class ItemImageClickListener implements View.OnClickListener {
	private final int position;
	private final DarenBoxModel model;
	final DarenAdapter adapter;
	private final String type;
	private final DarenAdapter.DarenViewHolder holder;

	ItemImageClickListener(DarenAdapter adapter, DarenAdapter.DarenViewHolder holder, int position, DarenBoxModel model, String type) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.model = model;
		this.type = type;
	}

	@Override
	public void onClick(View view) {
		adapter.onItemAction(holder.contentLayout, position, model, type, "", 0, model.getBuy_url());
	}
}
