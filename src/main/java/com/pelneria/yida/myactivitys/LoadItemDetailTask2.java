/*
 * Loads the detail for one item id and parses it with ResponseParser.parsePollyItemDetail. The
 * resulting PollyItemDetailModel is posted to the activity handler as message 1001002. An empty
 * reply, a null parse result or an exception sends nothing, so no message marks a failed load.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ResponseParser;

import java.util.HashMap;

class LoadItemDetailTask2 implements Runnable {
	final NewMaterialActivity N;
	private final String itemId;
	LoadItemDetailTask2(NewMaterialActivity owner, String _itemId){N=owner;itemId = _itemId;}
	@Override
	public void run() {
		// load detial
		try {
			String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", (0) + "");
			HashMap<String, String> parms = new HashMap<String, String>();
			// The item id goes in "id", and jsonid is sent empty.
			parms.put("jsonid", "");
			parms.put("id", itemId);
				
			Log.i("msg", "parms" + parms.toString());
			String jsonintent = ApiClient.fetchPollyItemDetail(N, parms,
						jsonpagenum, false);
			if (!TextUtils.isEmpty(jsonintent)) {
				PollyItemDetailModel itemDetail = ResponseParser
						.parsePollyItemDetail(jsonintent);
				if (itemDetail != null) {
					Message msg = Message.obtain();
					msg.obj = itemDetail;
					msg.what = 1001002;
					N.handler.sendMessage(msg);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
