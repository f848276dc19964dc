/*
 * Background job that loads one page of the home fragment's filtered item list. It builds a page
 * parameter plus a JSON body from the current filter fields, fetches the page through ApiClient
 * and hands the reply to handleGuangjieData. loadingGuangjie is true for the run, and the
 * listeners check it to ignore new requests. In every outcome, finally posts 1001063 after a
 * refresh or 1001064 after a load-more, both with arg1 0.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoadFilteredTask implements Runnable{

	private final boolean refresh;
	final HomeFragment owner;

	LoadFilteredTask(HomeFragment owner, boolean refresh){
		this.owner = owner;
		this.refresh = refresh;
	}
	
	@Override
	public void run() {
		this.owner.loadingGuangjie = true;
		try{
			int currentIndex = 0;
			int lastIndex = -1;
			String lastSort = "";
			String similarLabel = "";
			// A load-more continues from the current list: lastIndex becomes the item count and
			// currentIndex the fragment's pageIndex. lastSort and similarLabel come from
			// findFirstSingleLabel. A refresh, or an empty list, stays on page 0.
			if(!this.refresh){
				if(this.owner.itemList != null && this.owner.itemList.size() > 0){
					lastIndex = this.owner.itemList.size();
					String[] atts = this.owner.findFirstSingleLabel();
					if(atts != null){
						lastSort =atts[0];
						similarLabel=atts[1];
					}
					currentIndex = this.owner.pageIndex;
				}
			}
			// Page 0 always resets lastIndex to -1. For example, a load-more with pageIndex 0 and
			// 20 items still reports -1.
			if(currentIndex == 0){
				lastIndex = -1;
			}
			String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(currentIndex));
			HashMap<String, String> map = new HashMap<String, String>();
			map.putAll(JsonParser.parseKeyValueMap(params));
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type",this.owner.filterType);
			jsonObject.put("scene",this.owner.filterScene);
			jsonObject.put("body",this.owner.filterBody);
			jsonObject.put("style",this.owner.filterStyle);
			jsonObject.put("catagory",this.owner.filterCategory);
			jsonObject.put("source", this.owner.filterSource);
			jsonObject.put("low_price", this.owner.filterLowPrice);
			jsonObject.put("high_price", this.owner.filterHighPrice);
			jsonObject.put("keyword",this.owner.filterTag);
			jsonObject.put("see_more", this.owner.filterTabType);
			// The selected keyword becomes the JSON key and the sort key its value. For example,
			// keyword k with sort key s adds "k":"s".
			if(!TextUtils.isEmpty(this.owner.searchKeyword) && !TextUtils.isEmpty(this.owner.sortKey)){
				jsonObject.put(this.owner.searchKeyword, this.owner.sortKey);
			}
			jsonObject.put("similarLabel_2",similarLabel);
			jsonObject.put("lastSort", lastSort);
			String jsoncon = jsonObject.toString();
			Log.i("msg", "nnhfparams"+map.toString()+"jsonObject"+jsonObject.toString());
			String content = ApiClient.fetchMainPageList(this.owner.getActivity(), map, jsoncon, params);
			if(!TextUtils.isEmpty(content)){
				this.owner.handleGuangjieData(content, currentIndex, lastIndex);
			}else{
				this.owner.postToast("数据加载失败");
			}
		} catch(Exception e) {
			e.printStackTrace();
			this.owner.postToast("数据加载失败");
		}finally{
			Message message = Message.obtain();
			if(this.refresh){
				message.arg1 = 0;
				message.what = 1001063;
				this.owner.handler.sendMessage(message);	
			}else{
				message.arg1 = 0;
				message.what = 1001064;
				this.owner.handler.sendMessage(message);
			}
			this.owner.loadingGuangjie = false;
		}
	}
}
