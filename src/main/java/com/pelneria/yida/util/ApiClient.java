/*
 * Static client for the app server's HTTP endpoints. Each public method names one endpoint, builds
 * its address with buildBaseUrl, merges the caller's parameters with user and device fields
 * through addCommonParams, sends the request through HttpUtil and logs the reply. Form calls hand
 * the parameter map to HttpUtil.httpPostForm; body calls turn the map into a query string with
 * buildUrl and post bodyData separately. Many fetch methods run the reply through
 * JsonParser.parseJsonModel and return only the model's data, or null when the reply is empty or
 * no model comes back. Some results are stored by url and page number, in FastMatchJsonDao through
 * saveModel or in JsonDataDao, and the load methods read them back from the same store with the
 * same base url.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.FastMatchJsonDao;
import com.pelneria.yida.database.JsonDataDao;
import com.pelneria.yida.models.JsonDataModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * Body-style call: the merged parameters go into the query string and bodyData is posted as
	 * the body. An empty or null reply gives null, and any other reply is returned unparsed.
	 * pageNum is not read. addCommonParams writes the common fields into m itself, so the caller's
	 * map comes back changed.
	 */
	public static String register(Context context, HashMap<String, String> m, String bodyData, String pageNum) {
		String url = buildUrl(context, buildBaseUrl("register"), addCommonParams(context, m));
		Log.i("msg", "url"+url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "registerresult=" + result);
		if (!TextUtils.isEmpty(result)) {

		} else
			return null;
		return result;
	}
	
	
	/**
	 * Same flow as register, sent to the login endpoint. It returns the raw reply, or null when
	 * the reply is empty, and pageNum is not read.
	 */
	public static String login(Context context, HashMap<String, String> m, String bodyData, String pageNum) {
		String url = buildUrl(context, buildBaseUrl("login"), addCommonParams(context, m));
		Log.i("msg", "url"+url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "loginresult=" + result);
		if (!TextUtils.isEmpty(result)) {



		} else
			return null;
		return result;
	}
	
	
	
	/**
	 * Form-style call: the merged map is posted as form fields and the reply is returned as
	 * HttpUtil gives it, with no empty check. Callers may therefore get null or an empty string.
	 * pageNum is not read.
	 */
	public static String requestBindPhone(Context context,
			 HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("bindPhone");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "bindPhoneresult=" + retmsg);
		return retmsg;
	}
	
	
	/**
	 * Body-style call that returns the raw reply and turns an empty or null one into null.
	 */
	public static String sendUserMessage(Context context, HashMap<String, String> param,
			String bodyData, String pageNum){
		String url = buildUrl(context, buildBaseUrl("sendUserMessage"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "sendUserMessageresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;		
	}
	
	/**
	 * The only call here that uses HttpUtil.httpPostFormQuick instead of httpPostForm. The reply
	 * is returned without any check or parsing.
	 */
	public static String fetchUserMessage(Context context, HashMap<String, String> param) {
		String url = buildBaseUrl("getUserMessage");
		String retmsg = HttpUtil.httpPostFormQuick(url, addCommonParams(context, param), context);
		Log.i("msg", "getUserMessageresult=" + retmsg);
		return retmsg;
	}
	
	/**
	 * Returns whatever httpPostBody gives, an empty string included. It does not turn an empty
	 * reply into null as sendUserMessage does. pageNum is not read.
	 */
	public static String savePollyFile(Context context, HashMap<String, String> param,
			String bodyData, String pageNum){
		String url = buildUrl(context, buildBaseUrl("savePollyFile"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "savePollyFileresult=" + result);
		return result;		
	}
	
	
	/**
	 * Body-style upload that returns the raw reply, or null when the reply is empty.
	 */
	public static String uploadSelfInfo(Context context, HashMap<String, String> param,
			String bodyData, String pageNum){
		String url = buildUrl(context, buildBaseUrl("uploadSelfInfo"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "uploadSelfInforesult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;
	}

	/**
	 * Form-style fetch that returns only the parsed model's data. It returns null for an empty
	 * reply, for a null model or for empty data. With isShowCache true, a non-empty result is also
	 * stored through saveModel in FastMatchJsonDao, where loadSelfInventList reads it back by page
	 * number.
	 */
	public static String fetchSelfInventList(Context context, HashMap<String, String> param, String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getSelfInventList");
		HashMap<String, String> map =addCommonParams(context, param);
		// Logs the map after addCommonParams has run, so the user and device fields appear in this
		// line too.
		Log.i("msg", "params"+map.toString());
		String result = HttpUtil.httpPostForm(url, map, context);
		Log.i("msg", "getSelfInventListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			// The model is built from the bare base url and pageNum, the same pair that
			// loadSelfInventList later queries with.
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					// The save comes after the emptiness check, so an empty result is never
					// stored.
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads what fetchSelfInventList saved in FastMatchJsonDao under the getSelfInventList base
	 * url and pageNum. What comes back when nothing was saved is up to the DAO.
	 */
	public static JsonDataModel loadSelfInventList(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getSelfInventList"));
	}
	
	/**
	 * Same fetch-and-cache flow as fetchSelfInventList, for the love list. Non-empty data is
	 * returned, and it is saved to FastMatchJsonDao only when isShowCache is true.
	 */
	public static String fetchLoveList(Context context, HashMap<String, String> param, String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getLoveList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getLoveListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
		
	/**
	 * Reads the FastMatchJsonDao copy that fetchLoveList stored under the getLoveList base url.
	 */
	public static JsonDataModel loadLoveList(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getLoveList"));
	}
	
	/**
	 * Same fetch-and-cache flow as fetchSelfInventList, for the pickup list. It returns null on an
	 * empty reply, a null model or empty data.
	 */
	public static String fetchPickupList(Context context, HashMap<String, String> param, String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getPickupList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getPickupListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
		
	/**
	 * Reads the FastMatchJsonDao entry that fetchPickupList saved when isShowCache was true.
	 */
	public static JsonDataModel loadPickupList(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getPickupList"));
	}
	
	/**
	 * Same fetch-and-cache flow, for the getOtherPickupList endpoint. With isShowCache true,
	 * non-empty data is stored in FastMatchJsonDao under that endpoint's base url.
	 */
	public static String fetchOtherPickupList(Context context, HashMap<String, String> param, String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getOtherPickupList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getOtherPickupListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Same fetch-and-cache flow, for the getSelfPub endpoint. loadSelfPub reads back what it
	 * stores.
	 */
	public static String fetchSelfPub(Context context, HashMap<String, String> param, String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getSelfPub");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getSelfPubresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Reads the FastMatchJsonDao entry written by fetchSelfPub for this page number.
	 */
	public static JsonDataModel loadSelfPub(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getSelfPub"));
	}
	
	/**
	 * Same fetch-and-cache flow, for the getOtherPub endpoint. Non-empty data is returned and
	 * optionally cached.
	 */
	public static String fetchOtherPub(Context context, HashMap<String, String> param,
			String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getOtherPub");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getOtherPubresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the FastMatchJsonDao entry written by fetchOtherPub for this page number.
	 */
	public static JsonDataModel loadOtherPub(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getOtherPub"));
	}
	
	/**
	 * Form call that returns the raw reply unchecked, so it may be null or empty. Nothing is
	 * parsed or cached.
	 */
	public static String requestLoveList(Context context,
			 HashMap<String, String> param) {
		String url = buildBaseUrl("doLoveList");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doLoveListresult=" + retmsg);
		return retmsg;
	}
	
	
	/**
	 * Form call to havePub. The raw reply is returned unchecked and nothing is parsed or cached.
	 */
	public static String requestHavePub(Context context,
			 HashMap<String, String> param) {
		String url = buildBaseUrl("havePub");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "havePubresult=" + retmsg);
		return retmsg;
	}
	
	
	/**
	 * Form call to doDelete. The raw reply is returned unchecked and nothing is parsed or cached.
	 */
	public static String requestDelete(Context context,
			 HashMap<String, String> param) {
		String url = buildBaseUrl("doDelete");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doDeleteresult=" + retmsg);
		return retmsg;
	}
	
	/**
	 * Puts type into the caller's map before the common fields are added, so the map keeps that
	 * entry after the call. It posts to the same doMainLove endpoint as doMainLove, but returns
	 * the raw reply instead of parsed data.
	 */
	public static String requestLove(Context context,
			HashMap<String, String> param, String type) {
		param.put("type", type);
		String url = buildBaseUrl("doMainLove");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doMainLoveresult=" + retmsg);
		return retmsg;
	}
	
	/**
	 * Reads a json file (such as a polly file) from its own url.
	 */
	public static String get(String url) {
		// No common parameters, no context and no parsing: the url is requested exactly as passed
		// and the reply is returned as it comes.
		String result = HttpUtil.httpGet(url);
		Log.i("msg", "getresult=" + result);
		return result;
	}
	
	/**
	 * Form call that returns the raw reply, or null when the reply is empty. pageNum is not read.
	 */
	public static String requestAttentionFriend(Context context,
			HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("attentionFriend");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "attentionFriendresult=" + retmsg);
		if(TextUtils.isEmpty(retmsg)){
			return null;
		}
		return retmsg;
	}
	
	/**
	 * Same handling as requestAttentionFriend, for cancelAttention. It returns the raw reply, or
	 * null when the reply is empty.
	 */
	public static String requestCancelAttention(Context context,
			HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("cancelAttention");
		String retmsg = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "cancelAttentionresult=" + retmsg);
		if(TextUtils.isEmpty(retmsg)){
			return null;
		}
		return retmsg;
	}
	
	/**
	 * Body-style search that parses the reply. The url given to parseJsonModel is the full one
	 * with the query string, not the bare base url. It returns null for an empty reply, a null
	 * model or empty data, and nothing is cached.
	 */
	public static String fetchSearchDaren(Context context, HashMap<String, String> param,
			String bodyData, String pageNum){
		String url = buildUrl(context, buildBaseUrl("getSearchDaren"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getSearchDarenresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Logs the merged map under its own tag before posting. Any non-empty reply is returned raw.
	 * The parse below runs only on a non-empty reply, and its outcome does not change the value
	 * returned.
	 */
	public static String uploadFace3(Context context,
			HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("uploadFace3");
		HashMap<String, String> map=addCommonParams(context, param);
		Log.i("msgkkkk", map.toString());
		String retmsg = HttpUtil.httpPostForm(url, map, context);
		Log.i("msg", "uploadFace3result=" + retmsg);
		if (!TextUtils.isEmpty(retmsg)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, retmsg,
					pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
				}
			}
		} else
			return null;
		return retmsg;

	}

	/**
	 * Form upload that returns the parsed data. It returns null for an empty reply, a null model
	 * or empty data.
	 */
	public static String uploadIcon(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("uploadIcon");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "uploadIconresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				} 
			}
		} else {
			return null;
		}	
		return null;
	}

	/**
	 * Body-style upload that returns the raw reply, or null when the reply is empty.
	 */
	public static String uploadPhoneNumber(Context context, HashMap<String, String> param,
			String bodyData, String pageNum){
		String url = buildUrl(context, buildBaseUrl("uploadPhoneNumber"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "uploadPhoneNumberresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;
	}

	/**
	 * Unlike the list fetches, it returns data even when the data is empty, as long as a model was
	 * parsed. The model is written to JsonDataDao, not FastMatchJsonDao, and only when isShowCache
	 * is true and the data is non-empty. The save outcome is logged.
	 */
	public static String fetchPollyItemDetail(Context context, HashMap<String, String> param,
			String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("pollyItemDetail");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "pollyItemDetailresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (isShowCache && !TextUtils.isEmpty(data)) {
					Log.i("msg", "pollyItemDetailsaveok" + JsonDataDao.getInstance(context).save(model));
				}
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	
	
	/**
	 * Body-style call to the addPollyUsrPhoto endpoint: parameters go in the query string and
	 * bodyData in the body. pageNum comes before bodyData here, unlike most body calls in this
	 * class. It returns non-empty parsed data or null.
	 */
	public static String submitAddPollyUsrPhoto(Context context, HashMap<String, String> param,
			String pageNum, String bodyData){
		String url = buildUrl(context, buildBaseUrl("addPollyUsrPhoto"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "addPollyUsrPhotoresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Form-style call to the same addPollyUsrPhoto endpoint. It returns non-empty parsed data or
	 * null.
	 */
	public static String addPollyUsrPhoto(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("addPollyUsrPhoto");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "addPollyUsrPhotoresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Body-style call that returns the raw reply as is, including an empty string.
	 */
	public static String submitDoPub(Context context, HashMap<String, String> param,
			String bodyData){
		String url = buildUrl(context, buildBaseUrl("doPub"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "doPubresult=" + result);
		return result;
	}
	
	/**
	 * Same endpoint, request and result handling as sendUserMessage: the raw reply, or null when
	 * it is empty.
	 */
	public static String sendUserMessageAgain(Context context, HashMap<String, String> param,
			String bodyData, String pageNum){
		String url = buildUrl(context, buildBaseUrl("sendUserMessage"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "sendUserMessageresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;
	}
	
	/**
	 * Form fetch that returns non-empty parsed data, or null when the reply, model or data is
	 * empty. Nothing is cached.
	 */
	public static String fetchSelfInfo(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getSelfInfo");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getSelfInforesult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the raw reply rather than parsed data, and null when the reply is empty. pageNum is
	 * not read.
	 */
	public static String fetchOtherInfo(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getOtherInfo");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getOtherInforesult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;
	}
	
	/**
	 * Hands parsing to parseResponse with caching on, so a non-empty result is written to
	 * JsonDataDao, where loadPollyBrandKindList finds it. It returns null for an empty reply or
	 * when parseResponse yields null.
	 */
	public static String fetchPollyBrandKindList(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("pollyBrandKindList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "pollyBrandKindListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			result = parseResponse(context, url, result, pageNum, true);
		} else {
			return null;
		}
		return result;
	}
	
	/**
	 * Parses with the fixed page number "0" and returns the model's data even when it is empty. It
	 * returns null only for an empty reply or a null model.
	 */
	public static String getUserInfoFromItem(Context context, HashMap<String, String> param
			) {
		String url = buildBaseUrl("getUserInfoFromItem");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getUserInfoFromItemresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, "0");
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Posts the caller's map as is, without addCommonParams, so no user or device fields are sent.
	 * It returns the reply, or null when the reply is empty.
	 */
	public static String getSysInfo(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getSysInfo");
		String result = HttpUtil.httpPostForm(url, param, context);
		Log.i("msg", "getSysInforesult=" + result);
		if (!TextUtils.isEmpty(result)) {
			// the raw response is cached as is, without parsing
			JsonDataModel model = new JsonDataModel();
			model.setJsonData(result);
			// The name and page number stored here are the base url and pageNum, the same pair
			// that loadSysInfo queries with.
			model.setJsonName(url);
			model.setJsonId("");
			model.setJsonPageNum(pageNum);
			JsonDataDao.getInstance(context).save(model);
		} else {
			return null;
		}
		return result;
	}
	
	/**
	 * Reads the JsonDataDao copy that getSysInfo wrote. Its data is the whole reply, not a parsed
	 * part of it.
	 */
	public static JsonDataModel loadSysInfo(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("getSysInfo"), pageNum);
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchPollyBrandKindList wrote through parseResponse.
	 */
	public static JsonDataModel loadPollyBrandKindList(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("pollyBrandKindList"), pageNum);
	}
	
	/**
	 * Passes false to parseResponse, so the parsed data is returned but nothing is written to any
	 * store. It returns null for an empty reply.
	 */
	public static String fetchPollyBrandList(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("pollyBrandList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "pollyBrandKindListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			result = parseResponse(context, url, result, pageNum, false);
		} else {
			return null;
		}
		return result;
	}
	
	/**
	 * Parses through parseResponse with caching on, so non-empty data is saved to JsonDataDao. It
	 * returns null on an empty reply.
	 */
	public static String fetchPollyStyleList(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("pollyStyleList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "pollyStyleListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			result = parseResponse(context, url, result, pageNum, true);
		} else {
			return null;
		}
		return result;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchPollyStyleList saved under the pollyStyleList base
	 * url.
	 */
	public static JsonDataModel loadPollyStyleList(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("pollyStyleList"), pageNum);
	}
	
	/**
	 * Logs both the url and the merged map before posting. The result then goes through
	 * parseResponse with caching on, into JsonDataDao.
	 */
	public static String fetchPollyBodyTypeList(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("pollyBodyTypeList");
		HashMap<String, String> map=addCommonParams(context, param);
		Log.i("msg", "url"+url+"params"+map.toString());
		String result = HttpUtil.httpPostForm(url, map, context);
		Log.i("msg", "pollyBodyTypeListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			result = parseResponse(context, url, result, pageNum, true);
		} else {
			return null;
		}
		return result;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchPollyBodyTypeList saved.
	 */
	public static JsonDataModel loadPollyBodyTypeList(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("pollyBodyTypeList"), pageNum);
	}
	
	/**
	 * Parses twice. The first parse only checks that the data is non-empty. parseResponse then
	 * parses the same reply again, saves it to JsonDataDao and returns its data. If that second
	 * parse yields empty data, the method returns null.
	 */
	public static String fetchPollyFile(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getPollyFile");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getPollyFileresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					data = parseResponse(context, url, result, pageNum, true);
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchPollyFile saved for this page number.
	 */
	public static JsonDataModel loadPollyFile(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("getPollyFile"), pageNum);
	}
	
	/**
	 * Parses through parseResponse with caching on, so non-empty data lands in JsonDataDao for
	 * loadPollySceneList2.
	 */
	public static String fetchPollySceneList2(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("pollySceneList2");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "pollySceneList2result=" + result);
		if (!TextUtils.isEmpty(result)) {
			result = parseResponse(context, url, result, pageNum, true);
		} else {
			return null;
		}
		return result;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchPollySceneList2 saved.
	 */
	public static JsonDataModel loadPollySceneList2(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("pollySceneList2"), pageNum);
	}
	
	/**
	 * Body-style fetch whose model is built from the full url with the query string. It returns
	 * non-empty data or null, and nothing is cached.
	 */
	public static String fetchMainList4(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("getMainList4"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getMainList4result=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
					
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Same fetch-and-cache flow as fetchSelfInventList. With isShowCache true, non-empty data is
	 * saved to FastMatchJsonDao under the getSelfPhotoList base url.
	 */
	public static String fetchSelfPhotoList(Context context, HashMap<String, String> param, String pageNum,
			boolean isShowCache) {
		String url = buildBaseUrl("getSelfPhotoList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getSelfPhotoListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the FastMatchJsonDao entry under the getSelfPhotoList base url, which is the one
	 * fetchSelfPhotoList writes.
	 */
	public static JsonDataModel loadPollyPhotoList(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getSelfPhotoList"));
	}
	
	/**
	 * The parameter order is isShowCache, then pageNum. It returns data even when it is empty.
	 * With isShowCache true it saves the model before any emptiness check, so an empty model can
	 * be cached too.
	 */
	public static String fetchSquareHtmlInfo(Context context, HashMap<String, String> param, boolean isShowCache,
			String pageNum) {
		String url = buildBaseUrl("getSquareHtmlInfo");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getSquareHtmlInforesult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (isShowCache) {
					saveModel(context, model);
				}
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the FastMatchJsonDao entry written by fetchSquareHtmlInfo.
	 */
	public static JsonDataModel loadSquareHtmlInfo(Context context, String pageNum) {
		return loadCachedModel(context, pageNum, buildBaseUrl("getSquareHtmlInfo"));
	}
	
	/**
	 * Body-style search that returns the parsed data, possibly empty. It returns null only for an
	 * empty reply or a null model.
	 */
	public static String fetchCatagoryPickUpSearch(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("getCatagoryPickUpSearch"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getCatagoryPickUpSearchresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
		if (model != null) {
			String data = model.getJsonData();
			return data;
		}
		return null;
	}
	
	/**
	 * Same handling as fetchCatagoryPickUpSearch for the filter search: the data, possibly empty,
	 * or null when the reply is empty or no model is parsed.
	 */
	public static String fetchCatagoryFilterSearch(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("getCatagoryFilterSearch"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getCatagoryFilterSearchresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
		if (model != null) {
			String data = model.getJsonData();
			return data;
		}
		return null;
	}
	
	/**
	 * Body-style fetch that returns the parsed data, possibly empty, or null when the reply is
	 * empty or no model is parsed.
	 */
	public static String fetchCatagoryFilterList(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("getCatagoryFilterList"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getCatagoryFilterListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Form fetch that returns non-empty parsed data or null. Nothing is cached.
	 */
	public static String fetchPickupUnit(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("pickupUnit");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "pickupUnitresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
					
				}
			}
		} else {
			return null;
		}
		return null;
	}

    /**
     * Parses with the fixed page number "0" and returns the data, possibly empty. It returns null
     * for an empty reply or a null model.
     */
    public static String fetchAImagePath(Context context, HashMap<String, String> param) {
        String url = buildBaseUrl("getAImagePath");
        String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
        Log.i("msg", "getAImagePathresult=" + result);
        if (!TextUtils.isEmpty(result)) {
            JsonDataModel model = JsonParser.parseJsonModel(url, result, "0");
            if (model != null) {
                String data = model.getJsonData();
                return data;
            }
        } else {
            return null;
        }
        return null;
    }
	
	/**
	 * Always writes non-empty data to JsonDataDao and logs the save outcome, since there is no
	 * isShowCache switch. Empty data gives null without saving.
	 */
	public static String fetchPollyPickupList(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getPollyPickupList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getPollyPickupListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					Log.i("msg", "getPollyPickupListsaveok" + JsonDataDao.getInstance(context).save(model));
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchPollyPickupList saved for this page number.
	 */
	public static JsonDataModel loadPollyPickupList(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("getPollyPickupList"), pageNum);
	}
	
	/**
	 * Always saves non-empty data to JsonDataDao, since there is no isShowCache switch. It returns
	 * null on an empty reply, a null model or empty data.
	 */
	public static String fetchCatagoryList(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getCatagoryList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getCatagoryListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					Log.i("msg", "getCatagoryListsaveok" + JsonDataDao.getInstance(context).save(model));
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchCatagoryList saved.
	 */
	public static JsonDataModel loadCatagoryList(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("getCatagoryList"), pageNum);
	}
	
	/**
	 * With isShowCache true, non-empty data is saved to JsonDataDao. When the model has an id, the
	 * returned string is the data followed by a separator and the id, so callers have to split it
	 * before treating it as JSON.
	 */
	public static String fetchCatagorySearch(Context context, HashMap<String, String> param, String pageNum,
			boolean isShowCache) {
		String url = buildBaseUrl("getCatagorySearch");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getCatagorySearchresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						Log.i("msg", "getCatagorySearchsaveok" + JsonDataDao.getInstance(context).save(model));
					}
					// the model id, if any, is passed back after a "[&]" separator
					String jsonId = model.getJsonId();
					if (!TextUtils.isEmpty(jsonId)) {
						// For example, data "[...]" and id 7 give "[...][&]7". The cached model
						// keeps the plain data, because the suffix is added to a local copy after
						// the save.
						data += "[&]" + jsonId;
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Reads the JsonDataDao entry that fetchCatagorySearch saved. Its data has no "[&]" suffix.
	 */
	public static JsonDataModel loadCatagorySearch(Context context, String pageNum) {
		return JsonDataDao.getInstance(context).query(buildBaseUrl("getCatagorySearch"), pageNum);
	}
	
	/**
	 * Body-style upload that returns the raw reply as is, including an empty string. pageNum is
	 * not read.
	 */
	public static String uploadDiscussionId(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("uploadDiscussionId"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "uploadDiscussionIdresult=" + result);
		return result;
	}
	
	/**
	 * Body-style fetch that returns the parsed data, possibly empty. It returns null for an empty
	 * reply or a null model.
	 */
	public static String fetchDiscussionInfo(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("getDiscussionInfo"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getDiscussionInforesult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Body-style call that returns the raw reply unchecked. pageNum is not read.
	 */
	public static String updateApplyDiscussionStatus(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("updateApplyDiscussionStatus"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "updateApplyDiscussionStatusresult=" + result);
		return result;
	}
	
	/**
	 * Posts to the doCheckInvitionCode endpoint and returns the raw reply unchecked.
	 */
	public static String doCheckInvitationCode(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("doCheckInvitionCode"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "doCheckInvitionCoderesult=" + result);
		return result;
	}
	
	/**
	 * Body-style search that returns the parsed data, possibly empty. It returns null for an empty
	 * reply or a null model.
	 */
	public static String doSearchYidaUserByName(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("doSearchYidaUserByName"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "doSearchYidaUserByNameresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Body-style fetch that returns the parsed data, possibly empty. It returns null for an empty
	 * reply or a null model.
	 */
	public static String fetchDiscussionMemberList(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("getDiscussionMemberList"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "getDiscussionMemberListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Body-style call that returns the raw reply as is. pageNum is not read.
	 */
	public static String userApplyDiscussion(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("userApplyDiscussion"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "userApplyDiscussionresult=" + result);
		return result;
	}

	/**
	 * Returns early with null on an empty reply, then returns only non-empty parsed data. It also
	 * returns null when no model is parsed or the data is empty.
	 */
	public static String fetchMainFilterItem(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getMainFilterItem");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getMainFilterItemresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
		if (model != null) {
			String data = model.getJsonData();
			if (!TextUtils.isEmpty(data)) {
				return data;
			}
		}
		return null;
	}
	
	
	/**
	 * Body-style post that returns the raw reply, or null when the reply is empty.
	 */
	public static String doFashionCircleCommentTopic(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("doFashionCircleCommentTopic"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "doFashionCircleCommentTopicresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;
	}
	
	
	
	/**
	 * Form fetch that returns the parsed data, possibly empty. It returns null for an empty reply
	 * or a null model.
	 */
	public static String fetchFashionCircleCommentList(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getFashionCircleCommentList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getFashionCircleCommentListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	
	
	/**
	 * Form fetch that returns non-empty parsed data or null. Nothing is cached.
	 */
	public static String fetchSameLikeUserList2(Context context, HashMap<String, String> params,
			String pageNum) {
		String url = buildBaseUrl("getSameLikeUserList2");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getSameLikeUserList2result=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty. It returns null when the reply is empty or no model
	 * is parsed.
	 */
	public static String fetchMyAtteUser(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getMyAtteUser");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getMyAtteUserresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null for an empty reply or a null model.
	 */
	public static String fetchAtteUserInfo(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getAtteUserInfo");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getAtteUserInforesult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	
	
	
	/**
	 * Posts paramsData unchanged, without addCommonParams, so no user or device fields are sent.
	 * It returns the parsed data, possibly empty, or null.
	 */
	public static String fetchAtteBrandInfo(Context context,
			 HashMap<String, String> paramsData, String pageNum) {
		String url = buildBaseUrl("getAtteBrandInfo");
		String result = HttpUtil.httpPostForm(url, paramsData, context);
		Log.i("msg", "getAtteBrandInforesult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Declared synchronized, so it holds the ApiClient class lock for the whole network round
	 * trip. The other static synchronized methods here, such as saveModel and parseResponse, wait
	 * until it returns.
	 */
	public static synchronized String attendFashionCircle(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("doFashionCircleAttention");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doFashionCircleAttentionresult=" + result);
		
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null for an empty reply or a null model.
	 */
	public static String fetchRongyunToken(Context context, HashMap<String, String> param, String pageNum) {
			String url = buildBaseUrl("getRongyunToken");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		// This log line records only whether a reply arrived, never its text.
		Log.i("msg", "getRongyunTokenresult=" + (TextUtils.isEmpty(result) ? "empty" : "received"));
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				return data;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchMyFashionCircleTopic(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getMyFashionCircleTopic");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getMyFashionCircleTopicresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchMyAttFashionCircleTopic(Context context, HashMap<String, String> params, String pageNum) {
				String url = buildBaseUrl("getMyAttFashionCircleTopic");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getMyAttFashionCircleTopicresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchMainPageHotKeyword(
			Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getMainPageHotKeyword");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getMainPageHotKeywordresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchMainPageBanner(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getMainPageBanner");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getMainPageBannerresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Body-style fetch in which the parameter named data is the request body. It returns the
	 * parsed data, possibly empty, or null.
	 */
	public static String fetchMainPageList(Context context, HashMap<String, String> param, String data,
			String pageNum) {
			String url = buildUrl(context, buildBaseUrl("getMainPageList"),
				addCommonParams(context, param));
			Log.i("msg", "url" + url);
			String result = HttpUtil.httpPostBody(url, data, context);
			Log.i("msg", "getMainPageListresult=" + result);
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String list = model.getJsonData();
					return list;
				}
			} else {
				return null;
			}
			return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchFashionCircleBanner(
			Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getFashionCircleBanner");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getFashionCircleBannerresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchMyFashionCircleComment(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getMyFashionCircleComment");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getMyFashionCircleCommentresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Form search that returns the parsed data, possibly empty, or null when the reply is empty or
	 * no model is parsed.
	 */
	public static String searchFashionCircle(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("doFashionCircleSearch");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doFashionCircleSearchresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Form call that returns the raw reply unchecked. pageNum is not read.
	 */
	public static String praiseFashionCircleComment(
			Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("doFashionCirclePraiseComment");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doFashionCirclePraiseCommentresult=" + result);
		return result;
	}
	
	/**
	 * Body-style post that returns the raw reply, or null when the reply is empty.
	 */
	public static String publishFashionCircleTopic(
			Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("publishFashionCircleTopic"),
			addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "publishFashionCircleTopicresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;		
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchMainFashionCircle(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getMainFashionCircle");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getMainFashionCircleresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String fetchFashionCircleLabelList(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getFashionCircleLabelList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getFashionCircleLabelListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String praiseFashionCircleTopic(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("doFashionCirclePraiseTopic");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doFashionCirclePraiseTopicresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Form call that returns non-empty parsed data. It returns null for an empty reply, a null
	 * model or empty data.
	 */
	public static String shareRegister(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("shareRegister");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "shareRegisterresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Form fetch that returns non-empty parsed data, or null otherwise.
	 */
	public static String fetchAttentionPhoneFriendList(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("attentionPhoneFriendList");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "attentionPhoneFriendListresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}

    /**
     * Returns the parsed data, possibly empty, or null for an empty reply or a null model.
     */
    public static String inviteFriends(Context context, HashMap<String, String> param, String pageNum) {
        String url = buildBaseUrl("doInviteFriends");
        String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
        Log.i("msg", "doInviteFriendsresult=" + result);
        if (!TextUtils.isEmpty(result)) {
            JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
            if (model != null) {
                String data = model.getJsonData();
                return data;
            }
        } else {
            return null;
        }
        return null;
    }

	/**
	 * Declared synchronized, so it holds the class lock during the network call, like
	 * attendFashionCircle. It returns non-empty data or null.
	 */
	public static synchronized String fetchSquareDaren(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getSquareDaren");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getSquareDarenresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Form call that returns the raw reply unchecked. pageNum is not read.
	 */
	public static String signUser(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("doUserSign");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "doUserSignresult=" + result);
		return result;
	}
	
	/**
	 * Body-style call that returns the raw reply unchecked. pageNum is not read.
	 */
	public static String sharedSuccess(Context context, HashMap<String, String> param, String bodyData, String pageNum) {
		String url = buildUrl(context, buildBaseUrl("sharedSuccess"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "sharedSuccessresult=" + result);
		return result;
	}
	
	/**
	 * Body-style post that returns the raw reply, or null when the reply is empty.
	 */
	public static String commentUnit(Context context, HashMap<String, String> param, String bodyData,
			String pageNum) {
		String url = buildUrl(context, buildBaseUrl("commentUnit"), addCommonParams(context, param));
		Log.i("msg", "url" + url);
		String result = HttpUtil.httpPostBody(url, bodyData, context);
		Log.i("msg", "commentUnitresult=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return result;
	}
	
	/**
	 * Form fetch that returns non-empty parsed data, or null otherwise. Nothing is cached.
	 */
	public static String fetchUnitComment(Context context, HashMap<String, String> param,
			String pageNum) {
		String url = buildBaseUrl("getUnitComment");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getUnitCommentresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
					
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	

	/**
	 * Form fetch that returns non-empty parsed data, or null otherwise.
	 */
	public static String fetchNotSellUnitDetail(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getNotSellUnitDetail");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getNotSellUnitDetailresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the parsed data only when it is non-empty. An empty reply, a null model or empty
	 * data each give null.
	 */
	public static String getFaceDetectProgress(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getFaceDetectProgress");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getFaceDetectProgressresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					if (!TextUtils.isEmpty(data)) {
						return data;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the parsed data, possibly empty, or null when the reply is empty or no model is
	 * parsed.
	 */
	public static String getMainPageSimilarUser(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("getMainPageSimilarUser");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getMainPageSimilarUserresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Same endpoint as requestLove, but it adds no type field. It returns non-empty parsed data or
	 * null.
	 */
	public static String doMainLove(Context context, HashMap<String, String> params, String pageNum) {
		String url = buildBaseUrl("doMainLove");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "doMainLoveresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
				if (model != null) {
					String data = model.getJsonData();
					if (!TextUtils.isEmpty(data)) {
						return data;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Parses with the fixed page number "0" and returns the data, possibly empty, or null.
	 */
	public static String getSubItemPriceBrand(Context context, HashMap<String, String> params) {
		String url = buildBaseUrl("getSubItemPriceBrand");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "getSubItemPriceBrandresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result, "0");
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
	
	/**
	 * Always saves a non-empty result to FastMatchJsonDao through saveModel, since there is no
	 * isShowCache switch. Empty data gives null without saving.
	 */
	public static String fetchRelatedUnit2(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getRelatedUnit2");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getRelatedUnit2result=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					saveModel(context, model);
					return data;
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Same always-cache flow as fetchRelatedUnit2, for getRelatedSuit2. Only non-empty data is
	 * saved and returned.
	 */
	public static String fetchRelatedSuit2(Context context, HashMap<String, String> param, String pageNum) {
		String url = buildBaseUrl("getRelatedSuit2");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getRelatedSuit2result=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					saveModel(context, model);
					return data;
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Same fetch-and-cache flow as fetchSelfInventList. Non-empty data goes to FastMatchJsonDao
	 * when isShowCache is true.
	 */
	public static String fetchOtherBrandPub(Context context, HashMap<String, String> param,
			String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getOtherBrandPub");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getOtherBrandPubresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Same fetch-and-cache flow as fetchSelfInventList, for getBrandPubPollyvore.
	 */
	public static String fetchBrandPubPollyvore(Context context, HashMap<String, String> param,
			String pageNum, boolean isShowCache) {
		String url = buildBaseUrl("getBrandPubPollyvore");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, param), context);
		Log.i("msg", "getBrandPubPollyvoreresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null) {
				String data = model.getJsonData();
				if (!TextUtils.isEmpty(data)) {
					if (isShowCache) {
						saveModel(context, model);
					}
					return data;
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Parses once to check for non-empty data. It then hands the same reply to parseResponse with
	 * caching off, which parses it again and returns its data. Nothing is stored.
	 */
	public static String fetchUnitBaseInfo2(Context context,
											HashMap<String, String> paramsData, String pageNum) {
		String url = buildBaseUrl("getUnitBaseInfo2");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, paramsData), context);
		Log.i("msg", "getUnitBaseInfo2result=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null && !TextUtils.isEmpty(model.getJsonData())) {
				return parseResponse(context, url, result, pageNum, false);
			}
		}
		return null;
	}
	
	/**
	 * Same two-step parse as fetchUnitBaseInfo2, also without caching. It returns null when the
	 * reply is empty or the data is empty.
	 */
	public static String fetchUnitOtherInfo2(Context context,
											 HashMap<String, String> paramsData, String pageNum) {
		String url = buildBaseUrl("getUnitOtherInfo2");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, paramsData), context);
		Log.i("msg", "getUnitOtherInfo2result=" + result);
		if (!TextUtils.isEmpty(result)) {
			JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
			if (model != null && !TextUtils.isEmpty(model.getJsonData())) {
				return parseResponse(context, url, result, pageNum, false);
			}
		}
		return null;
	}
	
	/**
	 * Returns the "list" array of the given JSON object as a string, or null
	 * when it is missing, empty or the input cannot be parsed.
	 */
	public static synchronized String extractListJson(String raw) {
		// A parse failure, or a list value that is not an array, throws inside the try and leaves
		// the result null.
		String toCache = null;
		try {
			JSONObject json = new JSONObject(raw);
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// skips straight to returning null.
			if (!json.isNull("list")) {
				JSONArray array = json.getJSONArray("list");
				// An empty array also gives null. For example, {"list":[]} yields null, while
				// {"list":[1,2]} yields the string [1,2].
				if (array != null && array.length() > 0) {
					toCache = array.toString();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return toCache;
	}
	
	/**
	 * Shared tail for several fetches. It parses the reply and returns non-empty data, or null
	 * otherwise. With isShowCache true it first writes the model to JsonDataDao, not
	 * FastMatchJsonDao, and logs the save outcome. It is synchronized on the class like saveModel
	 * and loadCachedModel.
	 */
	private static synchronized String parseResponse(Context context, String url, String result,
			String pageNum, boolean isShowCache) {
		JsonDataModel model = JsonParser.parseJsonModel(url, result, pageNum);
		if (model != null) {
			String data = model.getJsonData();
			if (!TextUtils.isEmpty(data)) {
				if (isShowCache) {
					Log.i("msg", "saveok" + JsonDataDao.getInstance(context).save(model));
				}
				return data;
			}

		} 
		return null;
	}
	
	/**
	 * Writes to FastMatchJsonDao, the store that loadCachedModel reads. A null model is ignored
	 * without error.
	 */
	public static synchronized void saveModel(Context context, JsonDataModel model) {
		if (null != model) {
			FastMatchJsonDao.getInstance(context).save(model);
		}
	}
	
    /**
     * The argument order is pageNum then url, while the DAO query takes url first. Callers pass a
     * bare base url so the key matches what the fetch stored.
     */
    public static synchronized JsonDataModel loadCachedModel(Context context, String pageNum, String url) {
        return FastMatchJsonDao.getInstance(context).query(url, pageNum);
    }
    
	/**
	 * Every endpoint address is the fixed base path with the method name appended verbatim. Load
	 * methods depend on this producing the same string the fetch used, so a fetch and its load
	 * must pass the same name.
	 */
	public static String buildBaseUrl(String method) {
		return "http://app-server.example/AppServer_1_1/" + method;
	}
    
	/**
	 * Appends the parameters to the url as "?key=value&key=value".
	 */
	public static  String buildUrl(Context context,
			String url, HashMap<String, String> param) {
		// Keys and values are appended as given, in the HashMap's iteration order, which HashMap
		// does not define.
		StringBuffer str = new StringBuffer(url);
		// The question mark is always added, so a null or empty map returns the url followed by a
		// bare question mark.
		str.append("?");
		if (param != null) {
			Iterator<Entry<String, String>> iter = param.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> pairs = (Map.Entry<String, String>) iter
						.next();
				str.append(pairs.getKey()).append("=").append(pairs.getValue()).append("&");
			}
		}
		String url_str = str.toString();
		// Every pair ends in an ampersand, so the last one is trimmed. For example, {a=1, b=2}
		// builds url?a=1&b=2& and returns url?a=1&b=2. With no pairs there is nothing to cut.
		int index = url_str.lastIndexOf("&");
		if (index > 0 && url_str.endsWith("&"))
			url_str = url_str.substring(0, index);
		return url_str;

	}
	
    /**
     * Adds the user id and the encoded device and app details to the given parameters.
     */
    public static  HashMap<String, String> addCommonParams(Context context, HashMap<String, String> params) {
        // A null map is returned as null with nothing added. Otherwise the fields are written into
        // the caller's own map and that same map is returned, so existing entries under these keys
        // are overwritten.
        if (null != params) {
        	// The preferences are opened from the application context on every call.
        	ChatPreferences settingPref = new ChatPreferences(context.getApplicationContext());

        	// usrid goes in unencoded, unlike os, uid, osv, model and screen, which pass through
        	// Base64Codec.encodeString.
        	params.put("usrid", settingPref.getUsrid());

            String os = Base64Codec.encodeString("Android");
            params.put("os", os);
            // uid, osv and model are added only when non-empty. When a lookup comes back empty,
            // any value already in the map under that key is kept.
            String uid = SystemUtils.getDeviceId2(context);
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", Base64Codec.encodeString(uid));
            }
			Log.i("msg", "uid"+uid);
            String osv = SystemUtils.getOsVersion(context);
            if (!TextUtils.isEmpty(osv)) {
                params.put("osv", Base64Codec.encodeString(osv));

            }
            String model = SystemUtils.getDeviceBrand();
            if (!TextUtils.isEmpty(model)) {
                params.put("model", Base64Codec.encodeString(model));
            }
            // The two static screen sizes are joined with an x, so 1080 and 1920 give 1080x1920,
            // which is then encoded.
            String screen = BaseApplication.screenPixelWidth + "x" + BaseApplication.totalScreenHeight;
            if(!TextUtils.isEmpty(screen)){
                params.put("screen", Base64Codec.encodeString(screen));
            }
            // The version code is turned to text and sent unencoded.
            String appv = String.valueOf(SystemUtils.getAppVersionCode(context));
            if(!TextUtils.isEmpty(appv)){
                params.put("appv", appv);
            }
        }
        return params;
    }

	/**
	 * Takes no arguments and returns null on every call.
	 */
	public static synchronized String fetchAndroidUpdateLegacyPlaceholder() {
		return null;
	}
	
	/**
	 * Parses with the fixed page number "0" and returns the data, possibly empty. It returns null
	 * for an empty reply or a null model.
	 */
	public static String fetchAndroidUpdate(
			Context context, HashMap<String, String> params) {
				String url = buildBaseUrl("androidUpdate");
		String result = HttpUtil.httpPostForm(url, addCommonParams(context, params), context);
		Log.i("msg", "androidUpdateresult=" + result);
		if (!TextUtils.isEmpty(result)) {
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel model = JsonParser.parseJsonModel(url, result,
						"0");
				if (model != null) {
					String data = model.getJsonData();
					return data;
				}
			}
		}
		return null;
	}
}
