/*
 * Forwards a tap on an advertising banner to the fragment, which opens the banner's URL in its
 * other box when both the model and the URL are present.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.adapters.AdvPagerAdapter;
import com.pelneria.yida.models.AdvModel;

class AdvClickListener2 implements AdvPagerAdapter.OnAdvClickListener {

	final FashionClubFragment fragment;
	AdvClickListener2(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAdvClick(AdvModel model, int position) {
		if( model != null ){
			String url = model.getUrl();
			if( ! TextUtils.isEmpty(url) ){
				fragment.openOtherBox(url);
			}
		}
	}
}
