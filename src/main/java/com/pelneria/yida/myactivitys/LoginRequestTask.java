/*
 * Worker that sends a login request built from the activity's login type, phone number, country
 * code and password. It lets the activity parse the returned data object, then posts
 * LoginResultTask to the UI thread. Failures dismiss the progress dialog and show an error toast,
 * and loginInProgress is always cleared.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;

import java.util.HashMap;

import org.json.JSONObject;

class LoginRequestTask implements Runnable {

	final LoginActivity activity;

	LoginRequestTask(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			String param = JsonParser.encodeKeyValueEntry("",
					"page", String.valueOf(0));
			HashMap params = new HashMap();
			JSONObject jsonobject = new JSONObject();
			jsonobject.put("type", activity.loginType);
			jsonobject.put("phone", activity.phoneNumber);
			// The country code shown in the view is sent without its plus sign, so "+86" becomes
			// "86".
			String imeicode = activity.countryCodeText.getText().toString();
			if (imeicode.contains("+")) {
				imeicode = imeicode.replace("+", "").trim();
			}
			jsonobject.put("phone_prefix", imeicode);
			jsonobject.put("phone_pwd", activity.password);
			String json = jsonobject.toString();
			Log.i("DEMOAPP", "request url" + params.toString());
			String jsonintent = ApiClient
					.login(activity, params, json, param);
			Log.i("msg", "jsonintent" + jsonintent);
			if (!TextUtils.isEmpty(jsonintent)) {
				com.alibaba.fastjson.JSONObject jsonobject1 = JSON
						.parseObject(jsonintent);
				com.alibaba.fastjson.JSONObject jsonobject2 = jsonobject1
						.getJSONObject("data");
				// The status is read before the data is parsed, so pendingText is set even if
				// parseUserJson later throws.
				activity.pendingText = jsonobject1.getString("status");
				Log.i("msg", "jsonintent" + jsonobject2);
				// A missing data object reaches parseUserJson as the string "null", through
				// String.valueOf.
				activity.parseUserJson(String.valueOf(jsonobject2));
				activity.runOnUiThread(new LoginResultTask(this));
			} else {
				// An empty reply and an exception toast different error codes, 1001 and 1000, and
				// close the loading dialog (dismiss posts itself to the UI thread).
				activity.progressDialog.dismiss();
				MsgUtils.postToastOnUiThread(
						"登录失败，错误码1001", activity);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.progressDialog.dismiss();
			MsgUtils.postToastOnUiThread(
					"登录失败，错误码1000", activity);
		} finally {
			// Cleared in finally, so every path, including the error toasts, ends with the flag
			// false.
			activity.loginInProgress = false;
		}
	}
}
