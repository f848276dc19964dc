/*
 * Asks the server to follow the user id given at construction. Only a reply whose status is "ok"
 * sets the activity's attentionState to "1" and signals its handler with 1001054. followBusy is
 * cleared in finally, so it is reset after success, failure or an exception.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class FollowUserTask implements Runnable {
	final NewMatchDressDetailActivity N;
	private final String attUserId;
	FollowUserTask(NewMatchDressDetailActivity owner, String _attUserId){N=owner;attUserId = _attUserId;}
	@Override
	public void run() {
		try {
			String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> parms = new HashMap<String, String>();
			Log.i("msg", parms.toString());
			parms.put("att_usrid", attUserId);
			String jsonintent = ApiClient.requestAttentionFriend(N, parms,
					jsonpagenum);
			Log.i("msg", "jsonintent" + jsonintent);
			boolean isok = false;
			if (!TextUtils.isEmpty(jsonintent)) {
				JSONObject jsonObject = new JSONObject(jsonintent);
				// A missing or null "status" or an empty reply leaves isok false. A reply that is
				// not JSON throws into the catch block.
				if (!jsonObject.isNull("status")) {
					String status = jsonObject.getString("status");
					if (!TextUtils.isEmpty(status) && status.equals("ok")) {
						isok = true;
					}
				}
			}
			if (isok) {
				N.attentionState = "1";
				N.handler.sendEmptyMessage(1001054);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			N.followBusy = false;
		}
	}
}
