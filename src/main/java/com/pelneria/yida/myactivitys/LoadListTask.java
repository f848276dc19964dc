/*
 * Loads one page of filtered search results into the owning activity. It derives the page number
 * from how many items are already displayed, builds the filters both as key/value entries and as a
 * JSON filter_str, calls one of two search endpoints, and hands the reply to parseItemsResult.
 * isLoaded is set while it runs. The finally block posts 1001063 or 1001064 to the handler before
 * clearing isLoaded.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

import org.json.JSONObject;

class LoadListTask implements Runnable {
	final NewMaterialActivity N;
	private final String tag;
	private final boolean loadMore;
	private final String filterSecond;
	private final String nameStr;
	private final String lowPrice;
	private final String highPrice;
	private final String listType;
	/**
	 * The arguments, in order, are the query tag, the load-more flag, the second-level filter, the
	 * name string, the low price, the high price and the list type.
	 */
	LoadListTask(NewMaterialActivity owner, String a, boolean b, String c, String d,String e, String f,String g){
		N=owner;
		tag = a;
		loadMore = b;
		filterSecond = c;
		nameStr = d;
		lowPrice = e;
		highPrice = f;
		listType = g;
		}
	@Override
	public void run() {
		
		N.isLoaded = true;
		// The captured tag is the same value passed to parseItemsResult and later compared with
		// the activity's currentQueryKey.
		final String tagg = tag;
		try {
			int currentpage;
			int itemSize;
			if(!loadMore){
				if (N.displayItems != null && N.displayItems.size() > 0) {
					itemSize = N.displayItems.size();
				    // The next page follows the items already shown, e.g. 45 items with a page
				    // size of 20 give page 2. itemSize passes the current count to
				    // parseItemsResult.
				    currentpage = (int) Math.floor(itemSize / N.pageSize);
				} else {
					itemSize = 0;
					currentpage = 0;
				}
			 }
			else{
				// With loadMore set, the request starts at page 0 and itemSize is -1.
				itemSize = -1;
				currentpage = 0;
			}
			// Any page-0 request marks itemSize as -1. This covers an empty list and a list
			// shorter than one page, e.g. 15 items with a page size of 20.
			if(currentpage == 0) itemSize = -1;
			
			String numParm = String.valueOf(N.pageSize);
			
			String filter_second = filterSecond;
			// A filter of "全部" is sent as an empty filter_second.
			if(ViewHelper.isEqualNonEmpty(filter_second,"全部"))filter_second = "";
			String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(currentpage));
				jsonpagenum = JsonParser.encodeKeyValueEntry(jsonpagenum, "name_str", nameStr) ;
				jsonpagenum = JsonParser.encodeKeyValueEntry(jsonpagenum, "num", numParm) ;
				jsonpagenum = JsonParser.encodeKeyValueEntry(jsonpagenum, "filter_second", filter_second) ;
				jsonpagenum = JsonParser.encodeKeyValueEntry(jsonpagenum, "low_price", lowPrice) ;
				jsonpagenum = JsonParser.encodeKeyValueEntry(jsonpagenum, "high_price", highPrice) ;
			
			Log.i("msg", "jsonpagenum===" + jsonpagenum);
			Log.i("msg", "");
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("jsonid", "");
			parms.put("page", String.valueOf(currentpage)); 
			parms.put("num", numParm);
			Log.i("msg", parms.toString());
			JSONObject nj = new JSONObject();
			nj.put("filter_second", filter_second) ;
			nj.put("low_price", lowPrice) ;
			nj.put("high_price", highPrice) ;
			nj.put("name_str", nameStr) ;
			String filter_str = nj.toString();
			Log.i("msg", filter_str);
			String jsonintent = "";
			
			// A listType of "mycol" selects the pick-up search endpoint. Any other value,
			// including null or empty, uses the filter search.
			if(!ViewHelper.isEqualNonEmpty(listType,"mycol")){
				jsonintent = ApiClient.fetchCatagoryFilterSearch(N, parms,
						filter_str, jsonpagenum);
			}
			else{
				jsonintent = ApiClient.fetchCatagoryPickUpSearch(N, parms,
						filter_str, jsonpagenum);
			}
			
			
			Log.i("msg", "jsonintent" + jsonintent);
			if (!TextUtils.isEmpty(jsonintent)) {
					N.parseItemsResult(jsonintent, currentpage, itemSize, tagg);		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			 Message msg = Message.obtain();
			 // 1001063 is sent only when loadMore was set and the tag still equals
			 // currentQueryKey. Every other case, including an exception, sends 1001064. Both
			 // carry arg1 0.
			 if(loadMore && ViewHelper.isEqualNonEmpty(tagg,N.currentQueryKey)){
			    msg.arg1 = 0;
		     	msg.what = 1001063;
		     	N.handler.sendMessage(msg);
			 }
			 else{
				msg.arg1 = 0;
			    msg.what = 1001064;
			    N.handler.sendMessage(msg);
			 }
			 N.isLoaded = false;
		}
	}
}
