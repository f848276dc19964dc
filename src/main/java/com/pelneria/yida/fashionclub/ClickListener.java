/*
 * Hides the soft keyboard on tap, ignoring taps that ViewHelper reports as coming too soon after
 * the previous one.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ClickListener implements View.OnClickListener{

	final HomeFragment owner;

	ClickListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(ViewHelper.isRapidTap400())
			return;
		owner.hideKeyboard();
	}
}
