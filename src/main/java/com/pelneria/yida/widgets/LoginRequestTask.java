/*
 * Worker-thread body of the guest login started by LoginDialog. It sends a request typed "visitor"
 * through ApiClient.login and requires both "data" and "status" in the reply; it stores status on
 * the dialog, hands data to saveUser, and on success posts LoginResultTask to the UI thread. Each
 * failure path shows the default failure toast, and the finally block clears the dialog's loading
 * flag so another tap can retry.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class LoginRequestTask implements Runnable {
	
	final LoginDialog loginDialog;

	LoginRequestTask(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	public void run() {
		try {
			String params = "";
			params = JsonParser.encodeKeyValueEntry(params, "page", "0");
			HashMap<String,String> params1 = new HashMap<String,String>();
			org.json.JSONObject params2 = new org.json.JSONObject();
			params2.put("type", "visitor");
			String params3=params2.toString();
			Log.i("msg", params1.toString());
			String json = ApiClient.login(loginDialog.context, params1,params3, params);
			Log.i("msg", "jsonintent" + json);
			// An empty reply shows no toast, though loading is still cleared.
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				if ((jsonObject.isNull("data")) || (jsonObject.isNull("status"))) {
					loginDialog.showToast(null);
					return;
				}
				loginDialog.status = jsonObject.getString("status");
				JSONObject temp = jsonObject.getJSONObject("data");
				if (temp != null) {
					Log.i("msg", "jsonintent" + temp);
					boolean toSave = loginDialog.saveUser(String.valueOf(temp));
					if (toSave) {
						((Activity) loginDialog.context).runOnUiThread(new LoginResultTask(this));
					} else {
						loginDialog.showToast(null);
					}
				} else {
					loginDialog.showToast(null);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			loginDialog.showToast(null);
		} finally {
			loginDialog.loading = false;
		}
	}
}
