/*
 * Closes the search bar: hides the input and cancel button, shows the search, title and back
 * buttons again, and dismisses the keyboard. Taps that fall inside the rapid-tap window checked by
 * ViewHelper.isRapidTap800 are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class HidePanelOnClickListener implements View.OnClickListener {
	final NewMaterialActivity N;
	HidePanelOnClickListener(NewMaterialActivity owner){  N = owner;  }
	@Override
	public void onClick(View v) {
		
		if(!ViewHelper.isRapidTap800()){
			 
			N.searchInput.setVisibility(View.INVISIBLE);
			N.cancelButton.setVisibility(View.INVISIBLE);
			N.searchButton.setVisibility(View.VISIBLE);
			N.titleView.setVisibility(View.VISIBLE);
			N.backButton.setVisibility(View.VISIBLE);
			
			N.hideKeyboard();
		}
	}//onClick

}
