package com.pelneria.yida.fashionclub;

import android.view.View;

/**
 * The avatar opens the camera for a new photo ("自拍").
 */
class AvatarClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	AvatarClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Passes no intent. The action name alone selects the camera.
		fragment.onMenuAction(null, "自拍");
	}

}
