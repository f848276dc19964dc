/*
 * Background task that sends a follow request for the given user id through
 * ApiClient.requestAttentionFriend and then reads the status field of the JSON reply. Network and
 * parse errors are only printed, and nothing is reported back to the activity.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class FollowRequestTask implements Runnable {
	final NewOtherBoxActivity activity;
	private final String attUserId;

	FollowRequestTask(NewOtherBoxActivity target, String userId) {
		this.activity = target;
		this.attUserId = userId;
	}

	public void run() {
		try {
			String requestBody = "";
			// The body carries only page=0; the user to follow travels in the params map as
			// att_usrid.
			requestBody = JsonParser.encodeKeyValueEntry(requestBody, "page",
					"0");

			HashMap<String, String> params = new HashMap<String, String>();
			// The map is logged before att_usrid is put, so this log line shows it empty.
			Log.i("msg", params.toString());
			params.put("att_usrid", attUserId);
			String jsonStr = ApiClient.requestAttentionFriend(activity, params,
					requestBody);
			Log.i("msg", "jsonintent" + jsonStr);

			String info = "";
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject jsonObj = new JSONObject(jsonStr);
				if (!jsonObj.isNull("status")) {
					info = jsonObj.getString("status");
					if (!TextUtils.isEmpty(info)) {
						if (info.equals("ok")) {
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
