package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class LoadOtherInfoTask implements Runnable {
	
	final FashionClubFragment fragment;
	LoadOtherInfoTask(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run(){

		// Set before the try so that the finally block clears isLoadingFashion on every exit,
		// including early returns.
		fragment.isLoadingFashion = true;
		
		try {
			
			String dev_id = fragment.helper.getUsrid();
			
			String postData = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("other_id", dev_id);
			
			String result = ApiClient.fetchOtherInfo(fragment.getActivity(), params, postData);
			if( TextUtils.isEmpty(result) ){
				return;
			}
			
			JSONObject jsonObject = new JSONObject(result);
			if( jsonObject.isNull("status") ){
				return;
			}
			
			String status = jsonObject.getString("status");
			if( TextUtils.isEmpty(status) || ! status.equals( "ok" ) ){
				return;
			}
			
			JSONObject responseObject = new JSONObject(result);
			result = responseObject.getString("data").toString();
			
			// fastjson maps the text of the data member onto OtherInfoModel; userInfo is assigned
			// before the message is sent, so the handler sees it.
			fragment.userInfo = JSON.parseObject(result, OtherInfoModel.class);
			fragment.messageHandler.sendEmptyMessage( 1001054 );
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			fragment.isLoadingFashion = false;
		}
	}
}
