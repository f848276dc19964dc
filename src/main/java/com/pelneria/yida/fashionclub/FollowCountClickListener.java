package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.myactivitys.FriendClubForMeNewActivity;

/**
 * The follow count opens the friend lists on the follow list (type 0).
 */
class FollowCountClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	FollowCountClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), FriendClubForMeNewActivity.class);
		// Type 0 opens the follow list. "att" names the action for the fragment.
		intent.putExtra("type", 0);
		fragment.onMenuAction(intent, "att");
	}

}
