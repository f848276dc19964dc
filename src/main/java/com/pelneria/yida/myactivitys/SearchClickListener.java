/*
 * Click listener that reads the current text of selectChanelView and passes it as the channel name
 * to onChanelChanged.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final NewSelectActivity activity;

	SearchClickListener(NewSelectActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(View v) {
		// 获取分类
		String chanelName = activity.selectChanelView
				.getText().toString();

		activity.onChanelChanged(chanelName);
	}
}
