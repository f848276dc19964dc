/*
 * Loads one page of the other user's pickup list in the background. The page number comes from the
 * size of guangjieList, the request goes through ApiClient.fetchOtherPickupList, and the reply is
 * passed to parseGuangjiePage. isLoadingGuangjie stays true while it runs, and the finally block
 * always notifies the handler with arg1 20: what 1001063 after a refresh, 1001064 after loading
 * more.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class OtherListLoader implements Runnable {
	final NewOtherBoxActivity activity;
	private final boolean refresh;

	OtherListLoader(NewOtherBoxActivity target,
			boolean refreshFlag) {
		this.activity = target;
		this.refresh = refreshFlag;
	}

	public void run() {
		activity.isLoadingGuangjie = true;
		try {
			int nextPage = 0;
			int startPos = -1;
			// On a refresh the request stays at page 0 with startPos -1, whatever is already
			// loaded.
			if (!refresh) {
				if (activity.guangjieList != null
						&& activity.guangjieList.size() > 0) {
					startPos = activity.guangjieList.size();
					// Example: 30 loaded items with a page size of 10 request page 3 from position
					// 30; 7 items give page 0, so startPos is reset to -1.
					nextPage = (int) Math
							.floor(startPos
									/ activity.guangjiePageSize);
				}
				if (nextPage == 0) {
					startPos = -1;
				}
			}

			// 设置分页参数
			String pageSizeStr = String
					.valueOf(activity.guangjiePageSize);
			String jsonParam = "";
			jsonParam = JsonParser.encodeKeyValueEntry(jsonParam, "page",
					String.valueOf(nextPage));
			jsonParam = JsonParser.encodeKeyValueEntry(jsonParam, "num",
					pageSizeStr);
			jsonParam = JsonParser.encodeKeyValueEntry(jsonParam, "other_id",
					activity.userId);
			// 设置参数

			HashMap<String, String> args = new HashMap<String, String>();
			// The query arguments are taken from the same encoded string that is sent as the body.
			args.putAll(JsonParser.parseKeyValueMap(jsonParam));
			Log.i("msg", args.toString());
			// 请求服务器
			String response = ApiClient.fetchOtherPickupList(activity, args,
					jsonParam, false);
			// 数据提示
			if (!TextUtils.isEmpty(response)) {
				// A failure of any kind shows the load-failed toast, but the finally message still
				// fires.
				activity.parseGuangjiePage(response,
						nextPage, startPos);
			} else {
				activity.postToast("数据加载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.postToast("数据加载失败");
		} finally {
			Message msg = Message.obtain();
			if (refresh) {
				msg.arg1 = 20;
				msg.what = 1001063;
				activity.handler.sendMessage(msg);
			} else {
				msg.arg1 = 20;
				msg.what = 1001064;
				activity.handler.sendMessage(msg);
			}

			activity.isLoadingGuangjie = false;
		}
	}
}
