/*
 * Opens a banner ad's link when it is tapped: the pager adapter reports the tapped model, and its
 * URL, if present, goes to the home fragment's openBuyUrl.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.adapters.AdvPagerAdapter;
import com.pelneria.yida.models.AdvModel;

class AdvClickListener implements AdvPagerAdapter.OnAdvClickListener{

	final HomeFragment owner;

	AdvClickListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onAdvClick(AdvModel advModel, int position) {
		if(advModel != null){
			String url = advModel.getUrl();
			if(!TextUtils.isEmpty(url)){
				owner.openBuyUrl(url);
			}
		}
	}
}
