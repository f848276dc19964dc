/*
 * Requests page 0 of the category list and hands a non-empty reply to onLibraryResolved.
 * isShareListLoaded is true from the start of the request until after that call returns. An empty
 * or null reply is dropped with no message to the user.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class LoadPageTask2 implements Runnable {
	final NewMaterialActivity N;
	LoadPageTask2(NewMaterialActivity owner){N=owner;}
	@Override
	public void run() {
				
		N.isShareListLoaded = true;
		String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
		Log.i("msg", "jsonpagenum===" + jsonpagenum);
		Log.i("msg", "");
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("jsonid", "");
		String jsonintent =  ApiClient.fetchCatagoryList(N, parms, jsonpagenum);
		Log.i("msg", "jsonintent" + jsonintent);
		if (!TextUtils.isEmpty(jsonintent)) {
			N.onLibraryResolved(jsonintent);
		}
		N.isShareListLoaded = false;
			
	}
}
