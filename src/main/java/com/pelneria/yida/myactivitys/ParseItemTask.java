/*
 * Sends a doMainLove request for one item id, with page 0 as the page entry. A non-empty reply is
 * parsed with fastjson into DoLoveModel. Any exception from the request or the parse is caught and
 * printed, so a failure ends the task quietly.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class ParseItemTask implements Runnable {
	final NewMaterialActivity N;
	private final String itemId;
	ParseItemTask(NewMaterialActivity owner, String _itemId){N=owner;itemId=_itemId;}
	@Override
	public void run() {
		try {
				String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", (0) + "");
				HashMap<String, String> parms = new HashMap<String, String>();
				parms.put("id", itemId );
				Log.i("msg", parms.toString());
				String jsonintent = ApiClient.doMainLove(N, parms, jsonpagenum);				  
				Log.i("msg", "jsonintent" + jsonintent);
				if (!TextUtils.isEmpty(jsonintent)) {
					DoLoveModel revm = JSON.parseObject(jsonintent, DoLoveModel.class);
				}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
