package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Background runnable of the old password step: registers the phone number with the password,
 * keeps the status and the new user, and clears the waiting flag on every path.
 */
class RegisterWorker implements Runnable {
	final MsgExperimentalThridActivity activity;

	RegisterWorker(MsgExperimentalThridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String pageJson = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> params = new HashMap<String, String>();
			org.json.JSONObject body = new org.json.JSONObject();
			body.put("phone", activity.phoneNumber);
			body.put("phone_pwd", activity.password);
			String result = ApiClient.register(activity, params, body.toString(), pageJson);
			Log.i("msg", "register" + result);
			// An empty reply leaves registerStatus and the user as they were.
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = JSON.parseObject(result);
				activity.registerStatus = json.getString("status");
				// String.valueOf turns a missing data object into the text "null", which parseUser
				// then receives.
				activity.parseUser(String.valueOf(json.getJSONObject("data")));
			}
		} catch (Exception e) {
			// Any failure, bad JSON included, is only logged; the status keeps its earlier value.
			e.printStackTrace();
		} finally {
			// Cleared in finally, so a failed request still ends the wait.
			activity.waiting = false;
		}
	}
}
