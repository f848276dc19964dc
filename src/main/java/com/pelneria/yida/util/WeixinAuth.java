package com.pelneria.yida.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/**
 * 微信登录授权: exchanges the login code for tokens, refreshes them and reads the user info
 * through the WeChat OAuth api. The access token and open id are kept in ChatPreferences.
 */
public class WeixinAuth {

	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
	// WeChat's OAuth api; the setting weixin.api points it elsewhere (the tests and the start runner: the stand-in server)
	private static final String BASE_URL = System.getProperty("weixin.api", "https://api.weixin.qq.com/sns/");

	/**
	 * Returns the token json for the code, or null; stores the token and open id it holds.
	 */
	public static String getAccessToken(Context context, String code) {
		String url = BASE_URL + "oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
				+ "&code=" + code + "&grant_type=authorization_code";
		String result = HttpUtil.httpGet(url);
		Log.i("msg", "weixin access_token=" + result);
		// Tried even on null or error text; storeToken then stores nothing, and the raw text is
		// still returned.
		storeToken(context, result);
		return result;
	}

	/**
	 * Renews the stored token with the refresh token; true when a new token was stored.
	 */
	public static boolean refreshStoredToken(Context context, String refreshToken) {
		String url = BASE_URL + "oauth2/refresh_token?appid=" + APP_ID
				+ "&grant_type=refresh_token&refresh_token=" + refreshToken;
		String result = HttpUtil.httpGet(url);
		Log.i("msg", "weixin refresh_token=" + result);
		// False on an error answer, leaving the old token and open id in place.
		return storeToken(context, result);
	}

	/**
	 * Returns the user info json (nickname, openid, headimgurl, unionid) for the stored token.
	 */
	public static String getUserInfo(Context context) {
		ChatPreferences pref = new ChatPreferences(context.getApplicationContext());
		String url = BASE_URL + "userinfo?access_token=" + pref.getWeixinToken() + "&openid="
				+ pref.getWeixinOpenId();
		String result = HttpUtil.httpGet(url);
		Log.i("msg", "weixin userinfo=" + result);
		return result;
	}

	public static boolean hasStoredToken(Context context) {
		ChatPreferences pref = new ChatPreferences(context.getApplicationContext());
		// Both values are needed; either one empty counts as no token.
		return !TextUtils.isEmpty(pref.getWeixinToken()) && !TextUtils.isEmpty(pref.getWeixinOpenId());
	}

	/**
	 * Checks the stored token with the server.
	 */
	public static boolean isAuthorized(Context context) {
		// Without a stored token no request is made.
		if (!hasStoredToken(context)) {
			return false;
		}
		ChatPreferences pref = new ChatPreferences(context.getApplicationContext());
		String url = BASE_URL + "auth?access_token=" + pref.getWeixinToken() + "&openid="
				+ pref.getWeixinOpenId();
		String result = HttpUtil.httpGet(url);
		try {
			// Only errcode 0 counts; a missing errcode falls back to -1, so it fails.
			return result != null && new JSONObject(result).optInt("errcode", -1) == 0;
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean storeToken(Context context, String json) {
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(json);
			// optString gives "" for a missing key, so a missing field fails the check below.
			String token = obj.optString("access_token");
			String openId = obj.optString("openid");
			// Nothing is written unless both are present, so a half answer never replaces a stored
			// pair.
			if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
				return false;
			}
			ChatPreferences pref = new ChatPreferences(context.getApplicationContext());
			pref.setWeixinToken(token);
			pref.setWeixinOpenId(openId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
