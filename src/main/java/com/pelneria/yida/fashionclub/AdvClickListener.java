package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.adapters.BannerAdapter;
import com.pelneria.yida.models.AdvModel;

/**
 * Opens an ad's URL. Ads with a null model or empty URL do nothing.
 */
class AdvClickListener implements BannerAdapter.AdvCallback{

	final HomeFragment owner;

	AdvClickListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onAdvClicked(AdvModel advModel, int position) {
		if(advModel != null){
			String url = advModel.getUrl();
			if(!TextUtils.isEmpty(url)){
				owner.openBuyUrl(url);
			}
		}
	}
}
