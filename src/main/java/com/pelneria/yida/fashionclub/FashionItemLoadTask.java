/*
 * Fetches a page of the third tab's fashion circle list using a cursor taken from the last loaded
 * item. The create_time, sort and rank of that item go into a key-value string with the page, num
 * 10 and place 1. The same string also fills the headers for ApiClient.fetchMainFashionCircle. A
 * non-empty reply goes to fillThirdTabPage and failures show a toast. isLoadingThirdTab stays true
 * until the handler is sent a message with arg1 3.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class FashionItemLoadTask implements Runnable {
 	private final boolean loadMore;
	final FindFragment fragment;
	FashionItemLoadTask(FindFragment findFragment, boolean loadMore) {
		fragment = findFragment;
 		this.loadMore = loadMore;

	}

	@Override
	public void run() {
		fragment.isLoadingThirdTab = true;
		try {
  			// The cursor fields stay empty strings when the list is empty, when loadMore is set,
  			// or when the last item is null.
  			String time = "";
			String sort = "";
			String rank_id = "";
			int currentCount = 0;// 页码
			int currentNum = 0; // 集合的数量

			if (loadMore == false) {
				if (fragment.thirdTabData != null && fragment.thirdTabData.size() > 0) {
					currentNum = fragment.thirdTabData.size();
					// Unlike the other tabs, any non-empty list uses page 1 and relies on the
					// cursor, so 3 items give page 1 and num 3.
					currentCount = 1;
 					FashionClubItemModel item = fragment.thirdTabData
							.get(fragment.thirdTabData.size() - 1);
					if (item != null) {
						time = item.getCreate_time();
						sort = item.getSort();
						rank_id = item.getRank();
					}
 				}
			} else {
				currentNum = -1;

			}
			// An empty list or loadMore leaves page 0, and then num is always -1.
			if (currentCount == 0) {
				currentNum = -1;
			}
			String list = "";
			list = JsonParser.encodeKeyValueEntry(list, "page", currentCount
					+ "");
			list = JsonParser.encodeKeyValueEntry(list, "num", 10 + "");// 10条数据一页
			list = JsonParser.encodeKeyValueEntry(list, "create_time", time);
			list = JsonParser.encodeKeyValueEntry(list, "sort", sort);
			list = JsonParser.encodeKeyValueEntry(list, "rank", rank_id);
			list = JsonParser.encodeKeyValueEntry(list, "place", "1");

			HashMap<String, String> headers = new HashMap<String, String>();
			headers.putAll(JsonParser.parseKeyValueMap(list));
			Log.i("msg", headers.toString());
			String json = ApiClient.fetchMainFashionCircle(fragment.getActivity(), headers,
					list);
			if (!TextUtils.isEmpty(json)) {

				fragment.fillThirdTabPage(json, currentCount, currentNum);
			} else {
				fragment.showToast("数据加载失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showToast("数据加载失败");
		} finally {

			// Runs on success and on failure alike; what is 1001063 for loadMore and 1001064
			// otherwise.
			Message m = Message.obtain();
			if (loadMore == true) {
				m.arg1 = 3;
				m.what = 1001063;
				fragment.handler.sendMessage(m);
			} else {
				m.arg1 = 3;
				m.what = 1001064;
				fragment.handler.sendMessage(m);

			}
 			fragment.isLoadingThirdTab = false;
		}

	}

}
