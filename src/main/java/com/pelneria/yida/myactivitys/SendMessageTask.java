/*
 * Sends the text in the private letter input box to trimId in the background. On an ok reply that
 * carries a time, it also stores the message locally through dataManager. The outcome is handed to
 * the UI thread as SendSuccessNotifier or SendFailureNotifier, and both reload the conversation.
 * The sending flag is true only while run executes and is cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class SendMessageTask implements Runnable {
	final NewPrivateLetterActivity activity;

	SendMessageTask(NewPrivateLetterActivity target) {
		this.activity = target;
	}

	public void run() {
		activity.sending = true;

		try {
			boolean isSuccess = false;
			String pageParam = "";
			pageParam = JsonParser.encodeKeyValueEntry(pageParam, "page",
					"0");

			HashMap<String, String> params = new HashMap<String, String>();
			// 设置收信用户Id
			params.put("to_user_id", activity.trimId);
			Log.i("msg", params.toString());

			// 设置发送的信息
			String content = activity.inputEdit.getText()
					.toString();
			// The message text is sent as a JSON object with a single content key.
			JSONObject contentJson = new JSONObject();
			contentJson.put("content", content);
			String messagePayload = contentJson.toString();

			// 请求服务器
			String jsonStr = ApiClient.sendUserMessageAgain(activity, params,
					messagePayload, pageParam);
			Log.i("msg", "jsonintent" + jsonStr);
			JSONObject responseObj;
			String time = "";
			// 解析数据
			if (!TextUtils.isEmpty(jsonStr)) {
				responseObj = new JSONObject(jsonStr);
				if (!responseObj.isNull("status")) {
					String status = responseObj
							.getString("status");

					if (!TextUtils.isEmpty(status)) {
						// 判断状态成功
						if (status.equals("ok")) {
							if (!responseObj.isNull("data")) {
								JSONObject dataObj = responseObj
										.getJSONObject("data");
								if (dataObj != null) {
									if (!dataObj.isNull("time")) {
										time = dataObj
												.getString("time");
										if (!TextUtils
												.isEmpty(time)) {
											// 用户Id
											String userId = new ChatPreferences(
													activity.getApplicationContext())
													.getUsrid();
											// The stored model takes the reply's time and the text
											// just sent, plus the activity's userName, userLevel,
											// userIcon and trimId, with type "mess" and input type
											// "0".
											UserMessageModel mod = new UserMessageModel();
											mod.setTime(time);
											mod.setContent(content);
											mod.setType("mess");
											mod.setUser_name(activity.userName);
											mod.setUser_level(activity.userLevel);
											mod.setUser_icon(activity.userIcon);
											mod.setUser_id(activity.trimId);
											mod.setInputType("0");
											// isSuccess becomes true only when status is ok,
											// data.time is non-empty and insertMessage returns
											// true; any missing field leaves it false and leads to
											// the failure notifier.
											isSuccess = activity.dataManager
													.insertMessage(
															userId,
															mod);
										}
									}
								}
							}
						}
					}
				}
			}

			// If an exception is thrown before this point, neither notifier runs and the
			// conversation is not reloaded.
			if (isSuccess) {
				activity.runOnUiThread(new SendSuccessNotifier(
						this));
			} else {
				activity.runOnUiThread(new SendFailureNotifier(
						this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.sending = false;
		}
	}
}
