package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class LoadAdvTask implements Runnable {

	final FashionClubFragment fragment;

	LoadAdvTask(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {

		int page = 0;
		
		try {
			
			fragment.isLoadingBanners = true;
			
			String postData = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
			HashMap<String,String> params = new HashMap<String,String>();
			
			String result = ApiClient.fetchFashionCircleBanner(fragment.getActivity(), params, postData);
			if( TextUtils.isEmpty(result) ){
				return;
			}
			
			List<AdvModel> banners = FashionClubParser.parseAdvList(result);
			// An empty or failed parse keeps the previous banners and sends no message.
			if( banners == null || banners.size() <= 0 ){
				return;
			}
			
			fragment.advModels = banners;
			
			fragment.messageHandler.sendEmptyMessage( 1001002 );
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			fragment.isLoadingBanners = false;
		}
	}
}
