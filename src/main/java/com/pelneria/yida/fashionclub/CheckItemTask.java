/*
 * Background job that sends one item id to ApiClient.doMainLove and, if the reply parses into a
 * DoLoveModel, posts message 1001043 to the home fragment's handler so the UI thread can react.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

class CheckItemTask implements Runnable{

	private final String itemId;
	final HomeFragment owner;
	CheckItemTask(HomeFragment owner,String itemId){
		this.owner = owner;
		this.itemId = itemId;
		
	}

	@Override
	public void run() {
		try {
			String params=JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> attMap = new HashMap<String, String>();
			Log.i("msg", attMap.toString());
			attMap.put("id", this.itemId);
			String json = ApiClient.doMainLove(owner.getActivity(),attMap, params);
			Log.i("msg","jsonintent"+json);
			if(!TextUtils.isEmpty(json)){
				// A parse error throws into the catch below, so the handler message is sent only
				// for a reply that produced a model.
				DoLoveModel model = JSON.parseObject(json, DoLoveModel.class);
				if(model != null){
					owner.handler.sendEmptyMessage(1001043);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
