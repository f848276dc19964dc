/*
 * Adapter callback that forwards each name item click, with its view, position, model and source,
 * unchanged to NewSelectActivity.selectChanel.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameListAdapter;
import com.pelneria.yida.models.NameModel;

class NameItemForwarder implements NameListAdapter.NameClickCallback {
	final NewSelectActivity activity;

	NameItemForwarder(NewSelectActivity target) {
		this.activity = target;
	}

	@Override
	public void onItemClick(View view, int position, NameModel model,
			String source) {
		activity.selectChanel(view, position, model, source);
	}
}
