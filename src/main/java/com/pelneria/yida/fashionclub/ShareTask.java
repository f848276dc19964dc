/*
 * Background job that registers a share with the server using the sender id and the logged-in user
 * id. If the reply carries a share_id, it runs ShareResultRunnable on the UI thread to perform the
 * share of the given type. sharing is true for the run and reset in finally.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ShareTask implements Runnable{

	private final String shareItemId;
	private final int shareType;
	private final String senderId;
	final HomeFragment owner;
	ShareTask(HomeFragment owner,String itemId,int type,String senderId){
		this.owner = owner;
		this.shareItemId = itemId;
		this.shareType = type;
		this.senderId = senderId;
		
	}

	@Override
	public void run() {
		owner.sharing = true;
		// Despite its name, url holds the itemId argument, which is later handed to
		// ShareResultRunnable.
		String url = this.shareItemId;
		String userId=owner.helper.getUsrid();
		int type = this.shareType;
		try {
			String senderId = this.senderId;
			String params=JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> requestMap=new HashMap<String, String>();
			requestMap.put("sender_id", senderId);
			requestMap.put("user_id", userId);
			Log.i("msg", requestMap.toString());
			String str = ApiClient.shareRegister(owner.getActivity(), requestMap, params);
			Log.i("msg","jsonintent"+str);
			if(!TextUtils.isEmpty(str)){
				JSONObject json = new JSONObject(str);
				if(!json.isNull("share_id")){
					String shareId = json.getString("share_id");
					Runnable shareResultRunnable = new ShareResultRunnable(this,type,url,senderId,shareId);
					// The share step is posted to the UI thread, while this worker thread only
					// makes the network request.
					owner.getActivity().runOnUiThread(shareResultRunnable);
				}else{
					// A reply without share_id and an empty reply show different failure codes in
					// their toasts, 102 and 101.
					owner.postToast("分享失败，102");
				}
			}else{
				owner.postToast("分享失败，101");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			owner.sharing = false;
		}
	}
}
