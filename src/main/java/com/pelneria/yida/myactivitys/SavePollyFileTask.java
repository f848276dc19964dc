/*
 * Builds a PollyFileModel from the activity's title, image, selected tags and match-layout data,
 * serialises it with fastjson and saves it through ApiClient.savePollyFile. Nothing happens when
 * userPhoto is null. The saveAsPolly flag picks the action. "save" needs a file_id in the reply's
 * data and posts it with 1001017. "save_pub" posts an empty 1001017 as soon as the status is "ok".
 * Any other outcome shows a toast instead.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.galmera.siglematchcontrolview.PollyFileModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SavePollyFileTask implements Runnable {
	final NewMatchDressDetailActivity N;
	SavePollyFileTask(NewMatchDressDetailActivity owner){N=owner;}
	@Override
	public void run() {
		PollyFileModel pollyFile = null;
		if(N.userPhoto != null){
			pollyFile = new PollyFileModel();
			pollyFile.setTitle(N.pageTitle);
			pollyFile.setFile_id("");
			pollyFile.setInfo(N.pageImage);
			// Without a tagSelector, the brand, style, scene and body fields are left unset.
			if(N.tagSelector != null){
				String tagbdstr = JsonParser.joinWithComma(N.tagSelector.brandNames);
				Log.i("msg", "tagbdstr" + tagbdstr);
				// Only the brand list goes through appendCategoryTag. Style, scene and body are
				// sent as plain comma-joined names.
				String realbdStr = JsonParser.appendCategoryTag(tagbdstr);
				pollyFile.setBrand(realbdStr);
				
				String tagstStr = JsonParser.joinWithComma(N.tagSelector.styleNames);
				Log.i("msg", "tagstStr" + tagstStr);
				String realstStr = tagstStr;
				pollyFile.setStyle(realstStr);
				
				String tagscStr = JsonParser.joinWithComma(N.tagSelector.sceneNames);
				pollyFile.setScene(tagscStr);
				
				String tagscbodyStr = JsonParser.joinWithComma(N.tagSelector.bodyNames);
				pollyFile.setBody(tagscbodyStr);
			}
			
			pollyFile.setList(N.matchLayout.getMoreMultiTouchViewData());
			
			String pollyJson = JSON.toJSONString(pollyFile);
			
			Log.i("msg", "makejson" + pollyJson);
			String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> parms = new HashMap<String, String>();
			if(N.saveAsPolly)parms.put("action", "save");
			else parms.put("action", "save_pub");
			// The activity's sourceId is sent as super_id with either action.
			parms.put("super_id", N.sourceId);
			String jsonintent = ApiClient.savePollyFile(N, parms,
					pollyJson, jsonpagenum);
			Log.i("msg", "jsonintent" + jsonintent);
			boolean isok = false;
			if (!TextUtils.isEmpty(jsonintent)) {
				try {
					JSONObject jsonObject = new JSONObject(jsonintent);
					if (!jsonObject.isNull("status")) {
						String status = jsonObject.getString("status");
						if (!TextUtils.isEmpty(status) && status.equals("ok")) {
							isok = true;
							if(N.saveAsPolly == false)N.handler.sendEmptyMessage(1001017);
							else{
								// For "save", isok is reset and set again only once a file_id is
								// found. An "ok" reply without data or file_id therefore still
								// reaches the failure toast below.
								isok = false;
								if(!jsonObject.isNull("data")){
									JSONObject data = jsonObject.getJSONObject("data");
									if(data != null && !data.isNull("file_id")){
										String fileId = data.getString("file_id");
										Message msg = Message.obtain();
										msg.what = 1001017;
										msg.obj = fileId ;
										N.handler.sendMessage(msg);
										isok = true;
									}
								}
							}
						}
					}
					// This toast covers a missing status, a status other than "ok", and a save
					// reply without a file_id.
					if (!isok) {
						N.toastMessage("reslove json" + " NO ok");
					}
				} catch (JSONException e) {
					Log.i("msg", "reslove json error");
					N.toastMessage("reslove json" + " error");
				}
			} else {
				// An empty or null reply gets its own toast, distinct from a reply that fails to
				// parse.
				Log.i("msg", " ruquest polly file json error");
				N.toastMessage("" + " ruquest polly file json error");
			}
		}
	}
}
