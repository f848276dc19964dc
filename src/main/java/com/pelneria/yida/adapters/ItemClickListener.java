/*
 * Forwards a click on an item row to the adapter's callback with the row position, its item model
 * and the type string "item", but only while a callback is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemModel;

class ItemClickListener implements View.OnClickListener {

	final ItemListAdapter adapter;
	private final int position;
	private final FashionClubItemModel model;

	ItemClickListener(ItemListAdapter adapter, int position,
			FashionClubItemModel model) {
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position, model, "item");
		}
	}

}
