/*
 * Background job that fetches one page of up to 20 followed users and passes the response with its
 * page number to the activity's parseFansPage. It sets the activity's loading flag for the run
 * and, in finally, sends message 1001063 for a refresh or 1001064 otherwise and clears the flag,
 * even when the request fails.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class FansLoadTask implements Runnable {

	final FansActivity activity;
	private final boolean refresh;

	FansLoadTask(FansActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		activity.loading = true;
		try {

			// 最后一页满 20 条时请求下一页，否则重新请求最后一页
			int page = 0;
			// With stored pages of 20 and 20 rows this asks for page 2; with 20 and 7 it
			// re-requests page 1; with no pages or an empty last page it asks for page 0.
			if (activity.pagedFans.size() > 0) {
				List<AttAndFansModel> list = activity.pagedFans
						.get(activity.pagedFans.size() - 1);
				if (list != null && list.size() > 0) {
					if (list.size() % 20 == 0) {
						page = activity.pagedFans.size();
					} else {
						page = activity.pagedFans.size() - 1;
					}
				}
			}

			String parmas = JsonParser.encodeKeyValueEntry("", "page",
					String.valueOf(page));
			parmas = JsonParser.encodeKeyValueEntry(parmas, "num",
					"20");
			HashMap<String, String> map = new HashMap<String, String>();
			map.putAll(JsonParser.parseKeyValueMap(parmas));

			Log.i("msg", map.toString());
			String result = ApiClient.fetchAtteUserInfo(activity, map, parmas);
			if (!TextUtils.isEmpty(result)) {
				activity.parseFansPage(result, page);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Message msg = Message.obtain();
			if (refresh) {
				msg.arg1 = 0;
				msg.what = 1001063;
				activity.handler.sendMessage(msg);
			} else {
				msg.arg1 = 0;
				msg.what = 1001064;
				activity.handler.sendMessage(msg);
			}
			activity.loading = false;
		}
	}
}
