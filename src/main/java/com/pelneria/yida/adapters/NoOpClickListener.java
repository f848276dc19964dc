/*
 * Click listener installed on the single_theme header; its onClick has an empty body, so header
 * taps there do nothing.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(GuangjieListAdapter adapter) {
		this.adapter = adapter;
	}

	final GuangjieListAdapter adapter;

	@Override
	public void onClick(View v) {
	}
}
