/*
 * Background job that requests the next page of cards for HomeCardFragment, using the app-wide
 * askCard query and the feed's pageIndex. The cards' images are queued for preloading. The cards
 * are appended to pendingCards, and pageIndex advanced, only when the feed's request key still
 * equals this task's threadTag, so replies for a replaced query are dropped. An alert field is
 * forwarded to the UI handler, and an empty list shows the no-match tip. Other failures post
 * 1001086 if the key still matches, and 1001036 is posted at the end of every run.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadNextPageTask implements Runnable{

	private final String threadTag;
	final HomeCardFragment feed;

	LoadNextPageTask(HomeCardFragment feed, String threadTag){
		this.feed = feed;
		this.threadTag = threadTag;
	}

	@Override
	public void run() {
		boolean success = false;
		// an empty list shows the no-match tip and reports neither success nor failure
		boolean noMatch = false;
		try{
			// Both cursors stay empty here, unlike RefreshPageTask, which receives them from its
			// caller.
			String last_online_date = "";
			String last_item_id = "";
			String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(feed.pageIndex));
			String jsonString = "";  //检索参数
			if(TextUtils.isEmpty(jsonString)){
				jsonString = JSON.toJSONString(BaseApplication.askCard);
				JSONObject josnObj = new JSONObject(jsonString);
				josnObj.put("last_online_date", last_online_date);
				josnObj.put("last_item_id", last_item_id);
				jsonString = josnObj.toString();
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.putAll(JsonParser.parseKeyValueMap(params));
			// selectJson is removed from the map passed to fetchMainList4, so it is not sent along
			// with the JSON body.
			if(map.containsKey("selectJson")){
				map.remove("selectJson");
			}
			Log.i("msg", "mainparams" + map.toString() + "json" + jsonString);
			String content = ApiClient.fetchMainList4(feed.hostActivity, map, jsonString, params);
			if(!TextUtils.isEmpty(content)){
				JSONObject json = new JSONObject(content);
				if(!json.isNull("alert")){
					String alert = json.getString("alert");
					if(!TextUtils.isEmpty(alert)){
						Message msg = Message.obtain();
						msg.obj = alert;
						msg.what = 1001045;
						feed.uiHandler.sendMessage(msg);
					}
				}
				if(!json.isNull("list")){
					JSONArray jArrList = json.getJSONArray("list");
					if(jArrList != null){						
						if(jArrList.length()>0){
							List<CardModel> cardList = JsonParser.parseCardList(jArrList.toString());
							if(cardList != null && cardList.size() > 0){
								// With more than two cards, the one at index size/2 is flagged by
								// setCard_position. For 5 cards that is index 2, and for 4 cards
								// also index 2.
								if(cardList.size()>2){
									CardModel adCard=cardList.get(cardList.size()/2);
									if(adCard!=null){
										adCard.setCard_position(true);
									}
								}
								Vector<String> urls = new Vector<String>();
								for(int i=0;i<cardList.size();i++){
									CardModel model = cardList.get(i);
									if(model != null){
										String itemImage = model.getItem_image();
										String item_id=model.getItem_id();
										if(!TextUtils.isEmpty(itemImage) && !TextUtils.isEmpty(item_id)){
											// Each queued entry joins the image URL and item id
											// with the [sqit] marker. Cards missing either value
											// are not preloaded.
											urls.add(itemImage+"[sqit]"+item_id);
										}
									}									
								}
								if(urls.size()>0){
									feed.prestrainQueue.addAll(urls);
									feed.uiHandler.sendEmptyMessage(1001081);
								}
								String testKey = feed.buildRequestKey();
								// Cards are kept only if no newer query has replaced the key.
								// textSize records the page just loaded before pageIndex moves on,
								// e.g. 3 and then 4.
								if(ViewHelper.isEqualNonEmpty(testKey, threadTag)){
									feed.pendingCards.addAll(cardList);
									feed.textSize=feed.pageIndex;
									feed.pageIndex = feed.pageIndex + 1;
									feed.currentLoadKey=null;
									feed.uiHandler.sendEmptyMessage(1001082);
									success = true;
								}
							}
						}else{
							feed.showNoMatchTip(BaseApplication.askCard ,feed.pageIndex);
							noMatch = true;
						}
					}
				}
			}
			if(!success && !noMatch){
				String testKey = feed.buildRequestKey();
				if(ViewHelper.isEqualNonEmpty(testKey, threadTag)){
					feed.uiHandler.sendEmptyMessage(1001086);
				}else{
					Log.i("msg", "已经有别的初始化线程被开启了");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			String testKey = feed.buildRequestKey();
			if(ViewHelper.isEqualNonEmpty(testKey, threadTag)){
				feed.uiHandler.sendEmptyMessage(1001086);
			}else{
				Log.i("msg", "已经有别的初始化线程被开启了");
			}
		}finally{
			// currentLoadKey is cleared only while it still holds this task's tag, so a newer
			// load's key is left intact.
			if(ViewHelper.isEqualNonEmpty(feed.currentLoadKey, threadTag)){
				feed.currentLoadKey = null;
			}
			feed.uiHandler.sendEmptyMessage(1001036);
		}
	}

}
