package com.pelneria.yida.fashionclub;

import android.view.View;

/**
 * Hands a tap on the edit button to the fragment's openEditProfile.
 */
class EditProfileClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	EditProfileClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openEditProfile();
	}

}
