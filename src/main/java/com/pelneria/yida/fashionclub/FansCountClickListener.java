package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.myactivitys.FriendClubForMeNewActivity;

/**
 * The fans count opens the friend lists on the fans list (type 1).
 */
class FansCountClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	FansCountClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), FriendClubForMeNewActivity.class);
		// Type 1 opens the fans list. "fans" names the action for the fragment.
		intent.putExtra("type", 1);
		fragment.onMenuAction(intent, "fans");
	}

}
