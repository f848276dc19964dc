/*
 * Forwards a click on a tag label to the adapter's callback with the row position and the tag
 * model, and does nothing while no callback is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashClubTagModel;

class TagClickListener implements View.OnClickListener {

	final TagListAdapter adapter;
	private final int position;
	private final FashClubTagModel tag;

	TagClickListener(TagListAdapter adapter, int position,
			FashClubTagModel tag) {
		this.adapter = adapter;
		this.position = position;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onTagClick(position, tag);
		}
	}

}
