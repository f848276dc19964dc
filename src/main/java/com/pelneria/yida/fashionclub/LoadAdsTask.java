/*
 * Background job that fetches the main-page banner list, stores the parsed AdvModel list on the
 * home fragment as advList and posts 1001002 so the handler can show it.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadAdsTask implements Runnable{

	final HomeFragment owner;
	LoadAdsTask(HomeFragment owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		try {
			// bannerLoaded stays true for the whole run and is reset in finally, even when an
			// exception is thrown.
			this.owner.bannerLoaded = true;
			String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
			HashMap<String, String> map = new HashMap<String, String>();
			String content = ApiClient.fetchMainPageBanner(owner.getActivity(), map, params);
			if(!TextUtils.isEmpty(content)){
				List<AdvModel> list = FashionClubParser.parseAdvList(content);
				// An empty or null list leaves the previous advList in place and sends no message.
				if(list != null && list.size() > 0){
					owner.advList = list;
					owner.handler.sendEmptyMessage(1001002);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			this.owner.bannerLoaded = false;
		}
	}
}
