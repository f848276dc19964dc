/*
 * Asks the server to publish the item with the given id. A status of "ok" sends 1001051 to the
 * handler. Any other status, an empty reply or an exception shows the toast "发布失败". Message
 * 1001036 follows in finally on every path.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;

import java.util.HashMap;

import org.json.JSONObject;

class PublishItemTask implements Runnable {
	final NewMatchDressDetailActivity N;
	private final String id;
	PublishItemTask(NewMatchDressDetailActivity owner, String _id){N=owner;id = _id;}
	@Override
	public void run() {
		try {
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("id", id);
			String jsonintent = ApiClient.requestHavePub(N, parms);
			Log.i("msg", "jsonintent" + jsonintent);
			boolean isok = false;
			if (!TextUtils.isEmpty(jsonintent)) {
				JSONObject jsonObject = new JSONObject(jsonintent);
				// Unlike the follow tasks, a missing status throws JSONException here. It lands in
				// the catch block and shows the same failure toast.
				String status = jsonObject.getString("status");
				if (!TextUtils.isEmpty(status) && status.equals("ok")) {
					isok = true;
				}
			}
			if (isok) {
				N.handler.sendEmptyMessage(1001051);
			} else {
				N.toastMessage("发布失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			N.toastMessage("发布失败");
		}finally{
			N.handler.sendEmptyMessage(1001036);
		}
	}
}
