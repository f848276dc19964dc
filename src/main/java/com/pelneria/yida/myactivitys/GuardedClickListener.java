/*
 * Click listener that passes the tapped view to markFollowed on NewOtherBoxActivity and drops taps
 * that ViewHelper.isRapidTap400 reports as too quick.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class GuardedClickListener implements View.OnClickListener {
	final NewOtherBoxActivity activity;

	GuardedClickListener(NewOtherBoxActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(View targetView) {

		// 判断是否快速点击
		if (ViewHelper.isRapidTap400()) {
			return;
		}
		activity.markFollowed(targetView);
	}
}
