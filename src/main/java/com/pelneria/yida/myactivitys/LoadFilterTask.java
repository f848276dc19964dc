/*
 * Fetches the category filter list with an empty filter_str and page 0, then passes the raw reply
 * to loadSourceNames. An empty reply or any exception shows "数据加载失败". isQuerying is true while run
 * executes and is reset in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class LoadFilterTask implements Runnable {
	final NewMaterialActivity N;
	private final boolean descending;
	LoadFilterTask(NewMaterialActivity owner, boolean sort){N=owner;descending=sort;}
	@Override
	public void run() {
				
		N.isQuerying = true;
		try {
				// The descending flag only chooses the page value given to loadSourceNames: -1
				// when true, 0 otherwise. The request itself always asks for page 0.
				int currentpage = descending ? -1 : 0;
				String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
				HashMap<String, String> parms = new HashMap<String, String>();
				JSONObject nj = new JSONObject();
				nj.put("filter_str", "") ;
				String filter_str = nj.toString();
				
				String jsonintent =  ApiClient.fetchCatagoryFilterList(N, parms,
							filter_str, jsonpagenum);
				if (!TextUtils.isEmpty(jsonintent)) {
						N.loadSourceNames(jsonintent, currentpage);
				}
				else{
					N.showMessage("数据加载失败");
				}
		} catch (Exception e) {
			e.printStackTrace();
			N.showMessage("数据加载失败");
		}finally {
			N.isQuerying = false;
		}
	}
}
