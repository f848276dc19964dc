/*
 * Loads one page of the other user's published list in the background. It works out the page from
 * the items already held in darenList, requests that page through ApiClient.fetchOtherBrandPub,
 * and passes the reply to parseDarenPage. isLoadingDaren stays true for the whole run, and the
 * finally block always sends the handler a message with arg1 40: what 1001063 for a refresh,
 * 1001064 for loading more.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class OtherBoxPageLoader implements Runnable {
	final NewOtherBoxActivity activity;
	private final boolean refresh;

	OtherBoxPageLoader(NewOtherBoxActivity target,
			boolean refreshState) {
		this.activity = target;
		this.refresh = refreshState;
	}

	public void run() {
		activity.isLoadingDaren = true;
		try {
			int calculatedPage = 0;
			int matchIndex = -1;

			// A refresh always asks for page 0 with index -1; loading more derives both from the
			// current list size.
			if (!refresh) {
				if (activity.darenList != null
						&& activity.darenList.size() > 0) {
					matchIndex = activity.darenList.size();
					// Example: 25 held items with a page size of 10 give page 2 and matchIndex 25;
					// 5 items give page 0, so matchIndex falls back to -1.
					calculatedPage = (int) Math
							.floor(matchIndex
									/ activity.darenPageSize);
				}

				if (calculatedPage == 0) {
					matchIndex = -1;
				}
			}
			String numParam = String
					.valueOf(activity.darenPageSize);
			String requestBody = "";
			requestBody = JsonParser.encodeKeyValueEntry(requestBody, "page",
					String.valueOf(calculatedPage));
			requestBody = JsonParser.encodeKeyValueEntry(requestBody, "num",
					numParam);
			requestBody = JsonParser.encodeKeyValueEntry(requestBody,
					"other_id", activity.userId);
			// 设置参数
			HashMap<String, String> map = new HashMap<String, String>();
			// The params map is filled by parsing the encoded body back into key-value pairs.
			map.putAll(JsonParser.parseKeyValueMap(requestBody));

			Log.i("msg", map.toString());

			// 请求服务器
			String response = ApiClient.fetchOtherBrandPub(activity, map,
					requestBody, false);
			// 数据提示
			if (!TextUtils.isEmpty(response)) {
				// An empty reply or an exception only shows the load-failed toast; the handler
				// message is still sent.
				activity.parseDarenPage(response,
						calculatedPage, matchIndex);
			} else {
				activity.postToast("数据加载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.postToast("数据加载失败");
		} finally {
			Message message = Message.obtain();
			if (refresh) {
				message.arg1 = 40;
				message.what = 1001063;
				activity.handler.sendMessage(message);
			} else {
				message.arg1 = 40;
				message.what = 1001064;
				activity.handler.sendMessage(message);
			}

			activity.isLoadingDaren = false;
		}
	}
}
