/*
 * Background task that posts the given id to ApiClient.doMainLove and parses the reply with
 * fastjson into a DoLoveModel. When a model is parsed, it sends empty message 1001043 to the
 * activity handler.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class IdCheckTask implements Runnable {
	final NewOtherBoxActivity activity;
	private final String targetId;

	IdCheckTask(NewOtherBoxActivity target, String id) {
		this.activity = target;
		this.targetId = id;
	}

	public void run() {
		try {
			String requestBody = "";
			// The body carries only page=0; the id goes in the params map.
			requestBody = JsonParser.encodeKeyValueEntry(requestBody, "page",
					"0");

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id", targetId);
			Log.i("msg", params.toString());
			String jsonStr = ApiClient.doMainLove(activity, params,
					requestBody);
			Log.i("msg", "jsonintent" + jsonStr);
			// An empty reply sends no message, and a parse error or other exception is only
			// printed.
			if (!TextUtils.isEmpty(jsonStr)) {
				DoLoveModel model = JSON.parseObject(jsonStr,
						DoLoveModel.class);
				if (model != null) {
					activity.handler
							.sendEmptyMessage(1001043);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
