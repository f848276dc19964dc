package com.pelneria.yida.fashionclub;

import android.view.View;

/**
 * Despite its name, this listener opens search rather than refreshing.
 */
class RefreshClickListener implements View.OnClickListener  {

	final FashionClubFragment fragment;
	RefreshClickListener(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v){
		fragment.openSearch();
	}
}
