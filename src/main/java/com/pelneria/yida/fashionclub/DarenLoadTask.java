/*
 * Fetches one page of the second tab's daren list and hands the reply to the fragment. The page
 * number and item count come from secondTabData, and both go into a key-value string that also
 * fills the request headers for ApiClient.fetchSquareDaren. A non-empty reply goes to
 * fillSecondTabPage, and failures show a toast. isLoadingSecondTab stays true until the handler
 * has been sent a message with arg1 2.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class DarenLoadTask implements Runnable {

 	private final boolean loadMore;
	final FindFragment fragment;

	DarenLoadTask(FindFragment findFragment, boolean loadMore) {
		fragment = findFragment;
		this.loadMore = loadMore;

	}

	@Override
	public void run() {
		fragment.isLoadingSecondTab = true;
		try {
 			int currentCount = 0;// 页码
			int currentNum = 0; // 集合的数量

			// With 13 items the integer division gives page 1 and num 13.
			if (loadMore == false) {
				if (fragment.secondTabData != null && fragment.secondTabData.size() > 0) {
					currentNum = fragment.secondTabData.size();
  					if (fragment.secondTabData.size() / 10 > (int) Math
							.floor(fragment.secondTabData.size() / 10)) {
						currentCount = (int) Math.floor(fragment.secondTabData
								.size() / 10) + 1;
					} else {
						currentCount = (int) Math.floor(fragment.secondTabData
								.size() / 10);
					}
				}
			} else {
				// When loadMore is set the page stays 0 and num is -1.
				currentNum = -1;

			}
			// Page 0 always sends num -1, for an empty list or one with fewer than 10 items.
			if (currentCount == 0) {
				currentNum = -1;
			}
			String list = "";
			list = JsonParser.encodeKeyValueEntry(list, "page", currentCount
					+ "");
			list = JsonParser.encodeKeyValueEntry(list, "num", 10 + "");// 10条数据一页
			list = JsonParser.encodeKeyValueEntry(list, "type", "daren");
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.putAll(JsonParser.parseKeyValueMap(list));
			Log.i("msg", headers.toString());
			String json = ApiClient.fetchSquareDaren(fragment.getActivity(), headers,
					list);
			if (!TextUtils.isEmpty(json)) {

				fragment.fillSecondTabPage(json, currentCount, currentNum);
			} else {
				fragment.showToast("数据加载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showToast("数据加载失败");
		} finally {

			// Sent even after an exception, so the handler always learns the load ended; what is
			// 1001063 when loading more and 1001064 otherwise.
			Message m = Message.obtain();
			if (loadMore == true) {
				m.arg1 = 2;
				m.what = 1001063;
				fragment.handler.sendMessage(m);
			} else {
				m.arg1 = 2;
				m.what = 1001064;
				fragment.handler.sendMessage(m);

			}
 			fragment.isLoadingSecondTab = false;
		}

	}

}
