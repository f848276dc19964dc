/*
 * Turns server JSON text into the app's model objects, and builds or splits the comma- and
 * "[&]"-delimited strings kept alongside them. The envelope readers check a "status" field and
 * keep the "data" object as text inside a JsonDataModel, while the list readers build one model
 * per array element. parseBrandList, parseAttAndFansList and parseUserAttList first pull the
 * "list" array out through extractListArray, and parsePollyItemList hands each list element to
 * parseSearchItem. All methods are static and share no state. Parse failures are caught and
 * reported as null, an empty list or false rather than thrown.
 */
package com.pelneria.yida.util;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.models.PollyAddItemList2Model;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.models.StackItemViewTagModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	
	
	/**
	 * Returns a filled model only when "status" is "ok" and "data" is a non-null object; every
	 * other outcome gives null. A missing "status" key, or a "data" value that is not an object,
	 * makes org.json throw JSONException, which is caught below and also yields null. The "error"
	 * case and any other status differ only in the debug message they log.
	 */
	public static JsonDataModel parseJsonModel(String jsonName, String jsonStr,String pageNum){
		JsonDataModel model = new JsonDataModel();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			String status = jsonObject.getString("status");
			if(!TextUtils.isEmpty(status)){
				if(status.equals("ok")){
					if(!jsonObject.isNull("data")){
						JSONObject dataObject = jsonObject.getJSONObject("data");
						// The data object is stored as re-serialized text, not as a JSONObject, so
						// callers must parse it again.
						String data = dataObject.toString();
						
						// Stays empty when "jsonid" is absent or JSON null, so the model never
						// holds a null id.
						String md5Code = "";
						if(!jsonObject.isNull("jsonid")){
							md5Code = jsonObject.getString("jsonid");
						}
						model.setJsonId(md5Code);
						
						model.setJsonName(jsonName);
						model.setJsonData(data);
						model.setJsonPageNum(pageNum);
					}else{
						model = null;
					}
				}else if(status.equals("error")){
					MsgUtils.logDebug("status error", 9);
					model = null;
				}else{
					MsgUtils.logDebug("status same", 9);
					model = null;
				}
			}else{
				model = null;
			}
		} catch (JSONException e) {
			model = null;
			e.printStackTrace();
		}
		
		
		return model;
	}
	
	/**
	 * Joins the items with commas by building "a,b,c," and then cutting off the final comma. A
	 * null or empty list returns null. For example, ["1","2"] becomes "1,2,", then "1,2".
	 */
	public static String joinWithComma(List<String>markIdList){
    	String hasMarkStr = null;
    	if(markIdList != null && markIdList.size() > 0){
    		for(int i=0;i<markIdList.size();i++){
    			if(i == 0){
    				hasMarkStr = markIdList.get(i)+",";
    			}else{
    				hasMarkStr = hasMarkStr+markIdList.get(i)+",";
    			}
    		}
    		if(hasMarkStr.endsWith(",")){
    			int index = hasMarkStr.lastIndexOf(",");
    			// The index must be above 0, so a result that is only "," (a single empty item) is
    			// returned unchanged.
    			if(index > 0){
    				hasMarkStr = hasMarkStr.substring(0, index);
    			}
    		}
    	}
    	return hasMarkStr;
    }
    
    /**
     * Joins the label ids of the non-null models with commas, starting the string at index 0 and
     * prefixing "," to each later id. For example, ids "3" and "7" give "3,7". A null or empty
     * vector returns null.
     */
    public static String joinLabelIds(Vector<FashClubTagModel> labelModelList){
    	String hasLabels = null;
    	try {
			if(labelModelList != null && labelModelList.size() > 0){
				for(int i=0;i<labelModelList.size();i++){
					FashClubTagModel model = labelModelList.get(i);
					String labelId = null;
					
					if(model != null){
						labelId = model.getLabel_id();
						
						if(i == 0){
							hasLabels = labelId;
						}else{
							hasLabels = hasLabels+","+labelId;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return hasLabels;
    }
    
    /**
     * Builds one CardModel per array element, copying each key only when it is present and not
     * JSON null, so absent fields keep the model's defaults. Any failure, such as text that is not
     * an array or an element that is not an object, stops the loop. Models added before that point
     * are still returned, and the list is never null.
     */
    public static List<CardModel> parseCardList(String jsonStr){
    	List<CardModel> modelList = new ArrayList<CardModel>();
    	try {
			JSONArray jsonArr = new JSONArray(jsonStr);
			if(jsonArr != null && jsonArr.length() > 0){
				for(int i=0;i<jsonArr.length();i++){
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					if(jsonObj != null){
						CardModel model = new CardModel();
						
						if(!jsonObj.isNull("item_id")){
							model.setItem_id(jsonObj.getString("item_id"));
						}
						
						if(!jsonObj.isNull("item_image")){
							model.setItem_image(jsonObj.getString("item_image"));
						}
						
						if(!jsonObj.isNull("item_title")){
							model.setItem_title(jsonObj.getString("item_title"));
						}
						
						if(!jsonObj.isNull("item_info")){
							model.setItem_info(jsonObj.getString("item_info"));
						}
						
						if(!jsonObj.isNull("item_comment")){
							model.setItem_comment(jsonObj.getString("item_comment"));
						}
						
						if(!jsonObj.isNull("item_view")){
							model.setItem_view(jsonObj.getString("item_view"));
						}
						
						
						if(!jsonObj.isNull("item_favour")){
							model.setItem_favour(jsonObj.getString("item_favour"));
						}
						
						if(!jsonObj.isNull("user_icon")){
							model.setUser_icon(jsonObj.getString("user_icon"));
						}
						
						if(!jsonObj.isNull("user_id")){
							model.setUser_id(jsonObj.getString("user_id"));
						}
						
						if(!jsonObj.isNull("user_name")){
							model.setUser_name(jsonObj.getString("user_name"));
						}
						
						if(!jsonObj.isNull("user_level")){
							model.setUser_level(jsonObj.getString("user_level"));
						}
						
						if(!jsonObj.isNull("user_url")){
							model.setUser_url(jsonObj.getString("user_url"));
						}
						
						if(!jsonObj.isNull("item_praise")){
							model.setItem_praise(jsonObj.getString("item_praise"));
						}
						
						if(!jsonObj.isNull("praise_flg")){
							model.setPraise_flg(jsonObj.getString("praise_flg"));
						}
						
						if(!jsonObj.isNull("self_favour")){
							model.setSelf_favour(jsonObj.getString("self_favour"));
						}
						
						if(!jsonObj.isNull("online_date")){
							model.setOnline_date(jsonObj.getString("online_date"));
						}
						
						// The nested tag list is set only when "item_list" holds at least one
						// element; an empty array leaves the card's list untouched.
						if(!jsonObj.isNull("item_list")){
							JSONArray childArr = jsonObj.getJSONArray("item_list");
							if(childArr != null && childArr.length() > 0){
								List<StackItemViewTagModel> tagModelList = new ArrayList<StackItemViewTagModel>();
								for(int j=0;j<childArr.length();j++){
									JSONObject childObj = childArr.getJSONObject(j);
									if(childObj != null){
										StackItemViewTagModel tagModel = new StackItemViewTagModel();
										
										// Size and position values are read as doubles and
										// narrowed to float; a non-numeric string here throws and
										// ends parsing of the whole card array.
										if(!childObj.isNull("sw")){
											tagModel.setSw((float)childObj.getDouble("sw"));
										}
										
										if(!childObj.isNull("sh")){
											tagModel.setSh((float)childObj.getDouble("sh"));
										}
										
										if(!childObj.isNull("cx")){
											tagModel.setCx((float)childObj.getDouble("cx"));
										}
										
										if(!childObj.isNull("cy")){
											tagModel.setCy((float)childObj.getDouble("cy"));
										}
										
										if(!childObj.isNull("price")){
											tagModel.setPrice(childObj.getString("price"));
										}
										
										if(!childObj.isNull("old_price")){
											tagModel.setOld_price(childObj.getString("old_price"));
										}
										
										if(!childObj.isNull("product_id")){
											tagModel.setProduct_id(childObj.getString("product_id"));
										}
										
										if(!childObj.isNull("id")){
											tagModel.setId(childObj.getString("id"));
										}
										
										if(!childObj.isNull("can_buy")){
											tagModel.setCan_buy(childObj.getString("can_buy"));
										}
										
										tagModelList.add(tagModel);
									}
								}
								
								model.setItem_list(tagModelList);
							}
						}
						
						modelList.add(model);
					}
				}
			}else{
				Log.i("msg","json array i snu  ll");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return modelList;
    }
    
    /**
     * Same flow and null results as parseJsonModel, except that the id stored with setJsonId comes
     * from the "ts" field instead of "jsonid".
     */
    public static JsonDataModel parseTsJsonModel(String jsonName, String jsonStr,String pageNum){
		JsonDataModel model = new JsonDataModel();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			String status = jsonObject.getString("status");
			if(!TextUtils.isEmpty(status)){
				if(status.equals("ok")){
					if(!jsonObject.isNull("data")){
						JSONObject dataObject = jsonObject.getJSONObject("data");
						String data = dataObject.toString();
						
						String md5Code = "";
						if(!jsonObject.isNull("ts")){
							md5Code = jsonObject.getString("ts");
						}
						model.setJsonId(md5Code);
					
						model.setJsonName(jsonName);
						model.setJsonData(data);
						model.setJsonPageNum(pageNum);
					}else{
						model = null;
					}
				}else if(status.equals("error")){
					MsgUtils.logDebug("status error", 9);
					model = null;
				}else{
					MsgUtils.logDebug("status same", 9);
					model = null;
				}
			}else{
				model = null;
			}
		} catch (JSONException e) {
			model = null;
			e.printStackTrace();
		}
		
		
		return model;
	}
	
	/**
	 * Entries are separated by "[&]", each entry is "key,value".
	 * */
	public static HashMap<String, String> parseKeyValueMap(String dataStr){
		HashMap<String, String> map = null;
		if(!TextUtils.isEmpty(dataStr)){
			// The brackets and ampersand are escaped because String.split takes a regex; the
			// escaped pattern matches the literal three-character separator.
			String[] array = dataStr.split("\\[\\&\\]");
			if(array != null && array.length > 0){
				map = new HashMap<String, String>();
				for(int i=0;i<array.length;i++){
					String item = array[i];
					if(!TextUtils.isEmpty(item)){
						String[] childArray = item.split(",");
						Log.i("msg","okchildArray"+childArray.length);
						if(childArray != null && childArray.length > 1){
							String picStr = childArray[0];
							String itemStr = childArray[1];
							
							// Entries whose key part is empty, such as ",x", are skipped.
							if(!TextUtils.isEmpty(picStr)){
								map.put(picStr, itemStr);
							}
						}else if(childArray != null && childArray.length > 0){
							String itemStr = item;
							// Strips a trailing comma from the raw entry so the key matches the
							// split part. The index > 0 check keeps an entry of just "," as its
							// own key.
							if(item.endsWith(",")){
								int index = item.lastIndexOf(",");
								if(index > 0){
									itemStr = item.substring(0, index);
								}
							}
							map.put(itemStr, "");
						}
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * Produces one entry in the format parseKeyValueMap reads. The key and value are appended with
	 * no separator between them, then a comma, then the code, then "[&]". For example,
	 * ("k","v","c") gives "kv,c[&]", which parses back as kv -> c. A null or empty code adds
	 * nothing after the comma.
	 */
	public static String encodeKeyValueEntry(String key, String value,String code){
		StringBuilder resultStr = new StringBuilder(key);
		
		resultStr.append(value);
		
		resultStr.append(",");
		
		String codeStr = "";
		if(!TextUtils.isEmpty(code)){
			codeStr = code;
		}
		
		resultStr.append(codeStr);
		
		resultStr.append("[&]");
		return resultStr.toString();
	}
	
	/**
	 * Splits on commas and drops empty pieces, so "a,,b," gives [a, b]. Input without a comma is
	 * added whole, even when it is the empty string. Null input gives an empty list, never null.
	 */
	public static List<String> splitToList(String value){
		List<String> valueList = new ArrayList<String>();
		if(value != null){
			if(value.contains(",")){
				String[] array = value.split(",");
				for(int i=0;i<array.length;i++){
					String item = array[i];
					if(!TextUtils.isEmpty(item)){
						valueList.add(item);
					}
				}
			}else{
				valueList.add(value);
			}
		}
		return valueList;
	}
	
	/**
	 * Appends "," plus a fixed suffix literal to each comma-separated part and joins the parts
	 * with "|". For example, "x,y" gives "x,S|y,S", where S is that suffix. Null or empty input
	 * returns "".
	 */
	public static String appendCategoryTag(String putChildClsStr){
		String categoryClsStr = "";
		
		if(!TextUtils.isEmpty(putChildClsStr)){
			if(putChildClsStr.contains(",")){
				String[] cls = putChildClsStr.split("\\,");
				if(cls != null && cls.length > 0){
					for(int i=0;i<cls.length;i++){
						// The first part starts a new string and ends with "|". The last part gets
						// no trailing "|", and the middle parts each add one.
						if(i == 0){
							categoryClsStr = cls[i]+","+"\u54c1\u7c7b"+"|";
						}else if(i == cls.length-1){
							categoryClsStr += cls[i]+","+"\u54c1\u7c7b";
						}else{
							categoryClsStr += cls[i]+","+"\u54c1\u7c7b"+"|";
						}
					}
				}
			}else{
				categoryClsStr = putChildClsStr+","+"\u54c1\u7c7b";
			}
		}
		return categoryClsStr;
	}
	
	/**
	 * True only when the text parses and "status" equals "ok" exactly (case-sensitive). A missing
	 * key or invalid JSON is caught and gives false.
	 */
	public static boolean isStatusOk(String jsonStr){
		try {
			JSONObject object = new JSONObject(jsonStr);
			String statusStr = object.getString("status");
			if(!TextUtils.isEmpty(statusStr)){
				if(statusStr.equals("ok")){
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Returns the raw status text, or null when it is empty, missing or the input is not valid
	 * JSON.
	 */
	public static String getStatus(String jsonStr){
		try {
			JSONObject object = new JSONObject(jsonStr);
			String statusStr = object.getString("status");
			if(!TextUtils.isEmpty(statusStr)){
				return statusStr;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the "list" array re-serialized as text. The result is null when the key is absent or
	 * JSON null, when its value is not an array (getJSONArray throws and it is caught), or when
	 * the input does not parse.
	 */
	public static String extractListArray(String jsonStr){
		try {
			JSONObject object = new JSONObject(jsonStr);
			String listStr = null;
			if(!object.isNull("list")){
				JSONArray array = object.getJSONArray("list");
				if(array != null){
					listStr = array.toString();
				}else{
					listStr = null;
				}
			}
			return listStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 解析每个子项，返回一个model对象列表
	 * */
	public static List<AtteBrandInfoModel> parseBrandList(String jsonStr){
		List<AtteBrandInfoModel> modelList = new ArrayList<AtteBrandInfoModel>();
		try {
			if(!TextUtils.isEmpty(jsonStr)){
				String itemStr = extractListArray(jsonStr);
				if(!TextUtils.isEmpty(itemStr)){
					JSONArray jsonArr = new JSONArray(itemStr);
					if(jsonArr != null && jsonArr.length() > 0){
						for(int i=0;i<jsonArr.length();i++){
							JSONObject child = jsonArr.getJSONObject(i);
							if(child != null){
								AtteBrandInfoModel model = new AtteBrandInfoModel();
								if(!child.isNull("user_id")){
									model.setUser_id(child.getString("user_id"));
								}
								
								if(!child.isNull("icon")){
									model.setIcon(child.getString("icon"));
								}
								
								if(!child.isNull("name")){
									model.setName(child.getString("name"));
								}
								
								if(!child.isNull("slogan")){
									model.setSlogan(child.getString("slogan"));
								}
								
								if(!child.isNull("brand_url_1")){
									model.setBrand_url_1(child.getString("brand_url_1"));
								}
								
								if(!child.isNull("brand_url_2")){
									model.setBrand_url_2(child.getString("brand_url_2"));
								}
								
								if(!child.isNull("brand_url_3")){
									model.setBrand_url_3(child.getString("brand_url_3"));
								}
								
								modelList.add(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return modelList;
	}
	
	/**
	 * 解析每个子项，返回一个model对象列表
	 * */
	public static List<AttAndFansModel> parseAttAndFansList(String jsonStr){
		List<AttAndFansModel> modelList = new ArrayList<AttAndFansModel>();
		try {
			if(!TextUtils.isEmpty(jsonStr)){
				Log.i("msg","abim1"+jsonStr);
				String itemStr = extractListArray(jsonStr);
				Log.i("msg","abim2"+itemStr);
				if(!TextUtils.isEmpty(itemStr)){
					JSONArray jsonArr = new JSONArray(itemStr);
					if(jsonArr != null && jsonArr.length() > 0){
						for(int i=0;i<jsonArr.length();i++){
							JSONObject child = jsonArr.getJSONObject(i);
							if(child != null){
								AttAndFansModel model = new AttAndFansModel();
								if(!child.isNull("user_id")){
									model.setUser_id(child.getString("user_id"));
								}
								
								if(!child.isNull("icon")){
									model.setIcon(child.getString("icon"));
								}
								
								if(!child.isNull("name")){
									model.setName(child.getString("name"));
								}
								
								if(!child.isNull("level")){
									model.setLevel(child.getString("level"));
								}
								
								if(!child.isNull("slogan")){
									model.setSlogan(child.getString("slogan"));
								}
								
								if(!child.isNull("att_have")){
									model.setAtt_have(child.getString("att_have"));
								}
								
								if(!child.isNull("age")){
									model.setAge(child.getString("age"));
								}
								
								if(!child.isNull("body_fat")){
									model.setBody_fat(child.getString("body_fat"));
								}
								
								if(!child.isNull("body_high")){
									model.setBody_high(child.getString("body_high"));
								}
								
								modelList.add(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return modelList;
	}
	
	/**
	 * 解析每个子项，返回一个model对象列表
	 * */
	public static List<AttAndFansModel> parseUserAttList(String jsonStr){
		List<AttAndFansModel> modelList = new ArrayList<AttAndFansModel>();
		try {
			if(!TextUtils.isEmpty(jsonStr)){
				String itemStr = extractListArray(jsonStr);
				if(!TextUtils.isEmpty(itemStr)){
					JSONArray jsonArr = new JSONArray(itemStr);
					if(jsonArr != null && jsonArr.length() > 0){
						for(int i=0;i<jsonArr.length();i++){
							JSONObject child = jsonArr.getJSONObject(i);
							if(child != null){
								AttAndFansModel model = new AttAndFansModel();
								
								if(!child.isNull("user_id")){
									model.setUser_id(child.getString("user_id"));
								}
								
								if(!child.isNull("user_icon")){
									model.setIcon(child.getString("user_icon"));
								}
								
								if(!child.isNull("user_name")){
									model.setName(child.getString("user_name"));
								}
								
								if(!child.isNull("user_level")){
									model.setLevel(child.getString("user_level"));
								}
								
								if(!child.isNull("introduce")){
									model.setSlogan(child.getString("introduce"));
								}
								
								if(!child.isNull("user_att")){
									model.setAtt_have(child.getString("user_att"));
								}
								
								if(!child.isNull("age")){
									model.setAge(child.getString("age"));
								}
								
								if(!child.isNull("body_fat")){
									model.setBody_fat(child.getString("body_fat"));
								}
								
								if(!child.isNull("body_high")){
									model.setBody_high(child.getString("body_high"));
								}
								
								modelList.add(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return modelList;
	}
	
	/**
	 * Returns null when the text does not parse or any element throws, so one bad list element
	 * discards the whole result. The list field is set only for a non-empty "list" array.
	 */
	public static PollyAddItemList2Model parsePollyItemList(String jsonStr){
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(jsonObj != null){
				PollyAddItemList2Model model = new PollyAddItemList2Model();
				
				if(!jsonObj.isNull("page")){
					model.setPage(jsonObj.getString("page"));
				}
				
				if(!jsonObj.isNull("img_url")){
					model.setImg_url(jsonObj.getString("img_url"));
				}
				
				if(!jsonObj.isNull("list")){
					JSONArray jsonArr = jsonObj.getJSONArray("list");
					if(jsonArr != null && jsonArr.length() > 0){
						List<SearchMyModel> searchList = new ArrayList<SearchMyModel>();
						for(int i=0;i<jsonArr.length();i++){
							JSONObject childObj = jsonArr.getJSONObject(i);
							if(childObj != null){
								// Each element is serialized back to text and parsed again by
								// parseSearchItem. A null from that helper is added to the list as
								// null rather than skipped.
								SearchMyModel searchModel = parseSearchItem(childObj.toString());
								searchList.add(searchModel);
							}
						}
						model.setList(searchList);
					}
				}
				
				return model;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 解析每个item为model对象
	 * */
	private static SearchMyModel parseSearchItem(String model){
		try {
			JSONObject jsonObj = new JSONObject(model);
			if(jsonObj != null){
				SearchMyModel searchModel = new SearchMyModel();
				
				if(!jsonObj.isNull("image")){
					searchModel.setImage(jsonObj.getString("image"));
				}
				
				if(!jsonObj.isNull("img_w")){
					searchModel.setImg_w(jsonObj.getString("img_w"));
				}
				
				if(!jsonObj.isNull("img_h")){
					searchModel.setImg_h(jsonObj.getString("img_h"));
				}
				
				if(!jsonObj.isNull("id")){
					searchModel.setId(jsonObj.getString("id"));
				}
				
				if(!jsonObj.isNull("image")){
					searchModel.setImage(jsonObj.getString("image"));
				}
				
				if(!jsonObj.isNull("title")){
					searchModel.setTitle(jsonObj.getString("title"));
				}
				
				if(!jsonObj.isNull("type")){
					searchModel.setType(jsonObj.getString("type"));
				}
				
				if(!jsonObj.isNull("image_size")){
					searchModel.setImage_size(jsonObj.getString("image_size"));
				}
				
				if(!jsonObj.isNull("source")){
					searchModel.setSource(jsonObj.getString("source"));
				}
				
				if(!jsonObj.isNull("price")){
					searchModel.setPrice(jsonObj.getString("price"));
				}
				
				if(!jsonObj.isNull("old_price")){
					searchModel.setOld_price(jsonObj.getString("old_price"));
				}
				
				if(!jsonObj.isNull("self_favour")){
					searchModel.setSelf_favour(jsonObj.getString("self_favour"));
				}
				
				if(!jsonObj.isNull("price_prefix")){
					searchModel.setPrice_prefix(jsonObj.getString("price_prefix"));
				}
				
				if(!jsonObj.isNull("can_buy")){
					searchModel.setCan_buy(jsonObj.getString("can_buy"));
				}
				
				if(!jsonObj.isNull("banner_image")){
					searchModel.setBanner_image(jsonObj.getString("banner_image"));
				}
				
				return searchModel;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
