/*
 * Fetches one page of the first tab's brand list and hands the reply to the fragment. The page
 * number and item count come from the fragment's firstTabData, and both go into a key-value string
 * that also fills the request headers for ApiClient.fetchSquareDaren. A non-empty reply goes to
 * fillFirstTabPage, and an empty reply or an exception shows a toast. isLoadingFirstTab stays true
 * for the whole run and is cleared only after the handler gets a message with arg1 1.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class BrandLoadTask implements Runnable {

 	private final boolean loadMore;
	final FindFragment fragment;

	BrandLoadTask(FindFragment findFragment, boolean loadMore) {
		fragment = findFragment;
		this.loadMore = loadMore;

	}

	@Override
	public void run() {
		fragment.isLoadingFirstTab = true;
		try {
 			int currentCount = 0;// 页码
			int currentNum = 0; // 集合的数量

			// With 25 items the integer division gives page 2 and num 25.
			if (loadMore == false) {
				if (fragment.firstTabData != null && fragment.firstTabData.size() > 0) {
					currentNum = fragment.firstTabData.size();
 					if (fragment.firstTabData.size() / 10 > (int) Math
							.floor(fragment.firstTabData.size() / 10)) {
						currentCount = (int) Math.floor(fragment.firstTabData
								.size() / 10) + 1;
					} else {
						currentCount = (int) Math.floor(fragment.firstTabData
								.size() / 10);
					}
				}
			} else {
				// When loadMore is set the page stays 0, so the request always asks for the first
				// page.
				currentNum = -1;

			}
			// Page 0 forces num to -1, as with 7 items (7 / 10 = 0) or an empty list.
			if (currentCount == 0) {
				currentNum = -1;
			}
			String list = "";
			list = JsonParser.encodeKeyValueEntry(list, "page", currentCount
					+ "");
			list = JsonParser.encodeKeyValueEntry(list, "num", 10 + "");// 10条数据一页
			list = JsonParser.encodeKeyValueEntry(list, "type", "brand");
			HashMap<String, String> headers = new HashMap<String, String>();
			// The headers hold the same entries as the body string sent with them.
			headers.putAll(JsonParser.parseKeyValueMap(list));
			Log.i("msg", headers.toString());
			String json = ApiClient.fetchSquareDaren(fragment.getActivity(), headers,
					list);
			if (!TextUtils.isEmpty(json)) {

				fragment.fillFirstTabPage(json, currentCount, currentNum);
			} else {
				fragment.showToast("数据加载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showToast("数据加载失败");
		} finally {
			// This runs whether the fetch worked or threw, so the handler always hears that the
			// load ended; what is 1001063 for loadMore and 1001064 otherwise.
			Message m = Message.obtain();
			if (loadMore == true) {
				m.arg1 = 1;
				m.what = 1001063;
				fragment.handler.sendMessage(m);
			} else {
				m.arg1 = 1;
				m.what = 1001064;
				fragment.handler.sendMessage(m);

			}
			fragment.isLoadingFirstTab = false;
		}

	}

}
