/*
 * Worker-thread guest login for RegisterLoginDialog: sends a request of type "visitor", parses the
 * reply with fastjson, stores status, passes data to saveUser, and posts VisitorLoginResultTask to
 * the UI thread. The reply's data is turned back into a string before saveUser parses it into the
 * user model.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class VisitorLoginTask implements Runnable {
	
	final RegisterLoginDialog dialog;

	VisitorLoginTask(RegisterLoginDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		try {
			String cid = "";
			cid = JsonParser.encodeKeyValueEntry(cid, "page", "0");

			HashMap<String,String> params = new HashMap<String,String>();
			JSONObject params1=new  JSONObject();
			params1.put("type", "visitor");
			String params2=params1.toString();
			Log.i("msg", params.toString());
			String json = ApiClient.login(dialog.context, params, params2, cid);
			Log.i("msg", "jsonintent" + json);
			// An empty reply posts nothing. Exceptions, including a parse failure inside saveUser,
			// are only printed, so no message is shown; finally still clears loading so a retry
			// can start.
			if (!TextUtils.isEmpty(json)) {
			    com.alibaba.fastjson.JSONObject obj = JSON.parseObject(json);
			    com.alibaba.fastjson.JSONObject data= obj.getJSONObject("data");
				dialog.status = obj.getString("status");
				Log.i("msg", "jsonintent" + data);
				dialog.saveUser(String.valueOf(data));
				((Activity) dialog.context).runOnUiThread(new VisitorLoginResultTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dialog.loading = false;
		}
	}
}
