/*
 * Background task that registers a share for the sender and the current user through
 * ApiClient.shareRegister, then runs ShareResultTask on the UI thread with the returned share_id.
 * isSharing is set while it runs and cleared in finally. A reply without share_id shows toast code
 * 102, an empty reply code 101, and exceptions are only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ShareTask2 implements Runnable {
	final NewOtherBoxActivity activity;
	private final String shareContent;
	private final int shareType;
	private final String senderId;

	ShareTask2(NewOtherBoxActivity target, String content, int type, String sender) {
		this.activity = target;
		this.shareContent = content;
		this.shareType = type;
		this.senderId = sender;
	}

	public void run() {
		activity.isSharing = true;
		// 分享内容
		String content = shareContent;
		// 用户Id
		String usrid = activity.configHelper.getUsrid();
		// 类型
		int type = shareType;
		try {
			String requestBody = "";
			requestBody = JsonParser.encodeKeyValueEntry(requestBody, "page",
					"0");

			HashMap<String, String> params = new HashMap<String, String>();
			// The body carries just page=0; the sender and user ids travel in the params map.
			params.put("sender_id", senderId);
			params.put("user_id", usrid);
			Log.i("msg", params.toString());
			String jsonStr = ApiClient.shareRegister(activity, params,
					requestBody);
			Log.i("msg", "jsonintent" + jsonStr);
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject jsonObj = new JSONObject(jsonStr);
				if (!jsonObj.isNull("share_id")) {
					String shareResult = jsonObj.getString("share_id");
					// The server supplies only the share id; the content, sender and type handed
					// over come from the constructor.
					activity.runOnUiThread(new ShareResultTask(
							this, type, shareContent, senderId,
							shareResult));
				} else {
					activity.postToast("分享失败，102");
				}
			} else {
				activity.postToast("分享失败，101");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.isSharing = false;
		}
	}
}
