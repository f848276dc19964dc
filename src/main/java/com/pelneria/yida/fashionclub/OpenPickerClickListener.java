/*
 * On tap, unless it is a too-rapid repeat, opens the selection screen built by IntentNavigator,
 * expecting a result under request code 660.
 */
package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class OpenPickerClickListener implements View.OnClickListener{

	final HomeFragment owner;

	OpenPickerClickListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(ViewHelper.isRapidTap400())
			return;
		Intent intent = IntentNavigator.createSpecialSelectIntent(owner.getActivity());
		owner.startActivityForResult(intent, 660);
	}
}
