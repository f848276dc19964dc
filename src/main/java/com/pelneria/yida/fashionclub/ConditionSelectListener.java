/*
 * Applies a hot-name pick as the new search: it stores keyword, sort key and type on the home
 * fragment, clears the other filter fields and the search box, then starts a list refresh.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.adapters.HotNameAdapter;
import com.pelneria.yida.util.ViewHelper;

class ConditionSelectListener implements HotNameAdapter.OnHotNameClickListener {

	final HomeFragment owner;

	ConditionSelectListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(int position, String sort_key, String type,
			String search_keyword) {
		if(ViewHelper.isRapidTap400())
			return;
		// Picks are ignored while a list load runs, so filters never change under an in-flight
		// load. Keyword and sort key must both be non-empty.
		if(!this.owner.loadingGuangjie){
			if(!TextUtils.isEmpty(search_keyword) && !TextUtils.isEmpty(sort_key)){
				this.owner.searchKeyword = search_keyword;
				this.owner.sortKey = sort_key;
				this.owner.filterType = type;		
				this.owner.filterBody = "";
				this.owner.filterStyle = "";
				this.owner.filterScene = "";
				this.owner.filterCategory = "";
				this.owner.filterSource = "";
				this.owner.filterLowPrice = "";
				this.owner.filterHighPrice = "";
				this.owner.filterTag ="";
				this.owner.searchEditText.setText("");
				this.owner.listView.startRefreshing();
			}
		}
	}
}
