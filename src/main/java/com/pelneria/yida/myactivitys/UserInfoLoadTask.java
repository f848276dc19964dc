/*
 * Background task that fetches the other user's info by userId through ApiClient.fetchOtherInfo,
 * then lets parseUserInfoResponse decide whether the reply was accepted.
 */
package com.pelneria.yida.myactivitys;

import java.util.HashMap;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class UserInfoLoadTask implements Runnable {
	final NewOtherBoxActivity activity;

	UserInfoLoadTask(NewOtherBoxActivity target) {
		this.activity = target;
	}

	public void run() {
		// hasLoadedUserInfo is true while the request runs and is cleared in finally.
		activity.hasLoadedUserInfo = true;
		try {
			String jsonParam = "";
			jsonParam = JsonParser.encodeKeyValueEntry(jsonParam, "page",
					"0");

			HashMap<String, String> args = new HashMap<String, String>();
			args.put("other_id", activity.userId);
			String response = ApiClient.fetchOtherInfo(activity, args,
					jsonParam);
			boolean accepted = activity.parseUserInfoResponse(response);
			// A rejected reply shows a toast, while an exception is only printed.
			if (!accepted) {
				activity.postToast("用户信息加载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.hasLoadedUserInfo = false;
		}
	}
}
