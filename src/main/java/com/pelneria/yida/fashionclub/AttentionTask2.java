/*
 * Background job that sends a follow request for the user id given at construction through
 * ApiClient, then parses the JSON reply and reads its status field. Any exception is printed and
 * ends the run.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AttentionTask2 implements Runnable{

	private final String userId;
	final HomeFragment owner;
	AttentionTask2(HomeFragment owner,String userId){
		this.owner = owner;
		this.userId = userId;
		
	}

	@Override
	public void run() {
		try {
			// The page parameter is fixed at 0: params carries it, while attMap carries the user
			// id under att_usrid.
			String params=JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> attMap = new HashMap<String, String>();
			Log.i("msg", attMap.toString());
			attMap.put("att_usrid", this.userId);
			String json = ApiClient.requestAttentionFriend(owner.getActivity(),attMap, params);
			Log.i("msg","jsonintent"+json);
			if(!TextUtils.isEmpty(json)){
				JSONObject jobj=new JSONObject(json);
				if(!jobj.isNull("status")){
					String attStatus=jobj.getString("status");
					if(!TextUtils.isEmpty(attStatus)){
						if(attStatus.equals("ok")){
							
						}else{
							
						}
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
