/*
 * Background job that fetches the hot keywords for the home fragment and passes them to
 * parseHotNames. loadingHot is set for the run, and a toast is posted on an empty reply or an
 * exception.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

class LoadListTask implements Runnable{

	private final boolean refresh;
	final HomeFragment owner;

	LoadListTask(HomeFragment owner, boolean refresh){
		this.owner = owner;
		this.refresh = refresh;
	}
	
	@Override
	public void run() {
		this.owner.loadingHot = true;
		try{
			// parseHotNames gets -1 for a refresh and 0 otherwise, while the request itself always
			// asks for page 0.
			int lastPageIndex = this.refresh ? -1 : 0;
			String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
			HashMap<String, String> map = new HashMap<String, String>();
			String content = ApiClient.fetchMainPageHotKeyword(owner.getActivity(), map, params);
			if(!TextUtils.isEmpty(content)){
				this.owner.parseHotNames(content, lastPageIndex);
			}else{
				this.owner.postToast("数据加载失败");
			}
		} catch(Exception e) {
			e.printStackTrace();
			this.owner.postToast("数据加载失败");
		}finally{
			this.owner.loadingHot = false;
		}
	}
}
