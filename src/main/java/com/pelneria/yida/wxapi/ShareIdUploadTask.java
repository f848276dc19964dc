/*
 * Uploads a shared item's id to the server on a background thread, as a JSON body of the form
 * {"share_id": id} sent through ApiClient.sharedSuccess. The activity's uploading flag stays true
 * while this runs, so WXEntryActivity.uploadShareId does not start a second upload meanwhile.
 */
package com.pelneria.yida.wxapi;

import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ShareIdUploadTask implements Runnable {
	final WXEntryActivity activity;
	private final String shareId;
	
	ShareIdUploadTask(WXEntryActivity activity, String shareId){
		this.activity=activity;
		this.shareId=shareId;
	}

	@Override
	public void run() {
		try{
			activity.uploading=true;

			String requestNum = "";
			
			String page="0";

			String message="";
			String requestKey = JsonParser.encodeKeyValueEntry(requestNum, "page", page);
			HashMap<String, String> headerParams=new HashMap<String, String>();
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("share_id", shareId);
			
			message = jsonObject.toString();

			 Log.i("msg", "msg"+message);
			
			ApiClient.sharedSuccess(activity, headerParams, message, requestKey);
		}catch(Exception e){
			e.printStackTrace();
		} finally {
			// Cleared in finally so that a failed request still frees the flag for later uploads.
			activity.uploading=false;
		}
	}
}
