/*
 * Background job that requests a page of cards for HomeCardFragment, using the app-wide askCard
 * query plus the last online date and item id passed in as cursors. The cards' images are queued
 * for preloading. If buildNextKey still equals threadTag and currentLoadKey is null, the cards are
 * appended to pendingCards, pageIndex advances, and 1001085 is posted for a refresh or 1001084
 * otherwise. Failures post 1001086 for a refresh whose key still matches, or 1001083 for any other
 * load.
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

class RefreshPageTask implements Runnable{

	private final boolean refresh;
	private final String threadTag;
	private final String lastOnlineDate;
	private final String lastItemId;
	final HomeCardFragment feed;

	RefreshPageTask(HomeCardFragment feed, boolean refresh, String threadTag, String lastOnlineDate, String lastItemId){
		this.feed = feed;
		this.refresh = refresh;
		this.threadTag = threadTag;
		this.lastOnlineDate = lastOnlineDate;
		this.lastItemId = lastItemId;
	}
	@Override
	public void run() {
		boolean success = false;
		boolean refresh = this.refresh;
		try{
			String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(feed.pageIndex));
			String jsonString = "";
			if(TextUtils.isEmpty(jsonString)){
				jsonString = JSON.toJSONString(BaseApplication.askCard);
				JSONObject josnObj = new JSONObject(jsonString);
				josnObj.put("last_online_date", this.lastOnlineDate);
				josnObj.put("last_item_id", this.lastItemId);
				jsonString = josnObj.toString();
			}
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.putAll(JsonParser.parseKeyValueMap(params));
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
					if(jArrList != null && jArrList.length() > 0){
						List<CardModel> cardList = JsonParser.parseCardList(jArrList.toString());
						Log.i("msg",  "okkkkkk"+cardList.toString());
						if(cardList != null && cardList.size() > 0){
							if(cardList.size()>2){
								// When there are more than two cards, the card at index size/2 is
								// flagged by setCard_position, e.g. index 3 of 7.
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
									String item_id = model.getItem_id();
									if(!TextUtils.isEmpty(itemImage) && !TextUtils.isEmpty(item_id)){
										// Entries use the same image-URL[sqit]item-id form as
										// LoadNextPageTask, so both tasks feed the same
										// prestrainQueue.
										urls.add(itemImage+"[sqit]"+item_id);
									}
								}
							}
							if(urls.size()>0){
								feed.prestrainQueue.addAll(urls);
								feed.uiHandler.sendEmptyMessage(1001081);
							}
							String testKey = feed.buildNextKey();
							// Cards are kept only when buildNextKey still equals threadTag and no
							// currentLoadKey load is active. textSize keeps the loaded page index,
							// e.g. 0, before pageIndex becomes 1.
							if(ViewHelper.isEqualNonEmpty(testKey, threadTag) && feed.currentLoadKey == null){
								feed.pendingCards.addAll(cardList);
								feed.textSize=feed.pageIndex;
								feed.pageIndex = feed.pageIndex + 1;
								if(refresh){
									feed.uiHandler.sendEmptyMessage(1001085);
								}else{
									feed.uiHandler.sendEmptyMessage(1001084);
								}
								success = true;
							}
						}
					}
				}
			}
			if(!success){
				// A failed refresh reports 1001086 only if its key is still current, while a
				// failed non-refresh load always posts 1001083.
				if(refresh){
					String testKey = feed.buildNextKey();
					if(ViewHelper.isEqualNonEmpty(testKey, threadTag)){
						feed.uiHandler.sendEmptyMessage(1001086);
					}else{
						Log.i("msg", "已经有别的初始化线程被开启了");
					}
				}else{
					feed.uiHandler.sendEmptyMessage(1001083);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			if(refresh){
				String testKey = feed.buildNextKey();
				if(ViewHelper.isEqualNonEmpty(testKey, threadTag)){
					feed.uiHandler.sendEmptyMessage(1001086);
				}else{
					Log.i("msg", "已经有别的初始化线程被开启了");
				}
			}else{
				feed.uiHandler.sendEmptyMessage(1001083);
			}
		}finally{
			// lastLoadKey is cleared only when it holds this task's tag, and 1001036 is posted
			// only when no currentLoadKey load is still running.
			if(ViewHelper.isEqualNonEmpty(feed.lastLoadKey, threadTag)){
				feed.lastLoadKey = null;
			}
			if(feed.currentLoadKey == null){
				feed.uiHandler.sendEmptyMessage(1001036);
			}
		}
	}
}
