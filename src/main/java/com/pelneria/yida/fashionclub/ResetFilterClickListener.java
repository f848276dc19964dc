/*
 * Clears the search keyword, sort key, every filter field including filterTabType, and the search
 * box, then starts a list refresh. Taps during a running list load are ignored.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener{

	final HomeFragment owner;

	ResetFilterClickListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.loadingGuangjie)
			return;
		owner.searchKeyword = "";
		owner.sortKey = "";
		owner.filterType = "";
		owner.filterScene = "";
		owner.filterBody = "";
		owner.filterStyle = "";
		owner.filterCategory = "";
		owner.filterSource = "";
		owner.filterLowPrice = "";
		owner.filterHighPrice = "";
		owner.filterTag ="";
		owner.filterTabType = "";
		owner.searchEditText.setText("");
		owner.listView.startRefreshing();
	}
}
