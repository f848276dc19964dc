/*
 * Opens the search bar. If the search input is not shown, it shows the input and cancel button and
 * hides the search, title and back buttons, reversing HidePanelOnClickListener's view changes. A
 * tap while the bar is already open changes nothing. Rapid repeated taps are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ShowPanelOnClickListener implements View.OnClickListener {
	final NewMaterialActivity N;
	ShowPanelOnClickListener(NewMaterialActivity owner){  N = owner;  }
	@Override
	public void onClick(View v) {
		if(!ViewHelper.isRapidTap800()){
			 if( N.searchInput.isShown() == false){
				N.searchInput.setVisibility(View.VISIBLE);
				N.cancelButton.setVisibility(View.VISIBLE);
				N.searchButton.setVisibility(View.INVISIBLE);
				N.titleView.setVisibility(View.INVISIBLE);
				N.backButton.setVisibility(View.INVISIBLE);
			 }
		}
	}//onClick

}
