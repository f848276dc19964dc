/*
 * Sends a follow request for one user through ApiClient.requestAttentionFriend. The user id goes
 * only in the att_usrid header, and the params string holds just page 0. The reply is parsed for a
 * status field, and exceptions are only printed.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 关注任务
 * 
 */
class FollowUserTask implements Runnable {
	final FindFragment fragment;

	private final String userId;

	FollowUserTask(FindFragment fragment, String userId) {
		this.fragment = fragment;

		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			String params = "";
			params = JsonParser.encodeKeyValueEntry(params, "page", "0");

			HashMap<String, String> headers = new HashMap<String, String>();
			// The log runs before att_usrid is put, so it always prints an empty map.
			Log.i("msg", headers.toString());
			headers.put("att_usrid", userId);

			String json = ApiClient.requestAttentionFriend(fragment.getActivity(),
					headers, params);
			Log.i("msg", "jsonintent" + json);

			if (!TextUtils.isEmpty(json)) {

				JSONObject obj = new JSONObject(json);
				// A missing or null status skips everything after this check.
				if (!obj.isNull("status")) {
					String status = obj.getString("status");
					if (!TextUtils.isEmpty(status)) {
						if (status.equals("ok")) {

						}
					}
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
