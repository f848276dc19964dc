package com.pelneria.yida.fashionclub;

import android.view.View;

/**
 * Settings button of the user centre: runs its "设置" menu action, passing null as the first
 * argument.
 */
class SettingClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	SettingClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onMenuAction(null, "设置");
	}

}
