/*
 * Background job that sends a follow request for one user id through ApiClient, with a page
 * parameter of 0 and the target id under "att_usrid". The response is parsed for a status field,
 * but the task hands nothing back to the activity. Any exception, including malformed JSON, is
 * only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class AttentionTask implements Runnable {

	final FansActivity activity;
	private final String userId;

	AttentionTask(FansActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		try {

			String parmas = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> objMap = new HashMap<String, String>();
			objMap.put("att_usrid", userId);
			Log.i("msg", objMap.toString());
			String result = ApiClient.requestAttentionFriend(activity, objMap,
					parmas);
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				if (!json.isNull("status")) {
					String status = json.getString("status");
					if (!TextUtils.isEmpty(status)) {
						status.equals("ok");
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
