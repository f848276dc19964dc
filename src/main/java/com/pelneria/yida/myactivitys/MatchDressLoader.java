package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.MatchDressDetailModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Loads the detail of the outfit on the order screen (expectedId) and posts it to the screen's
 * controller as 1001047. loadRequested is cleared at the end whatever the reply.
 */
class MatchDressLoader implements Runnable {

	final NewOrderActivity activity;

	MatchDressLoader(NewOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String currId = activity.expectedId;
		try {
			String key = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id", currId);
			String jsonintent = ApiClient.fetchNotSellUnitDetail(activity, params, key);
			if (!TextUtils.isEmpty(jsonintent)) {
				MatchDressDetailModel resolve = JSON.parseObject(jsonintent, MatchDressDetailModel.class);
				if (resolve != null) {
					resolve.setId(currId);
					Message msg = Message.obtain();
					msg.what = 1001047;
					msg.obj = resolve;
					activity.helper.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.loadRequested = false;
		}
	}
}
