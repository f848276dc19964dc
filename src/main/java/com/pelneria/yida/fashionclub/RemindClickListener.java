/*
 * Click handler for the message icon: records the "提醒" event, then asks the fragment to open page
 * 8.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class RemindClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	RemindClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.trackEvent("提醒");
		fragment.openPage(8);
	}
	
}
