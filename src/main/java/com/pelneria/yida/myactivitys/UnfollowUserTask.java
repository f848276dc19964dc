/*
 * Asks the server to stop following the given user id. On status "ok" it sets attentionState to
 * "0" and sends 1001054, the same message FollowUserTask sends, so attentionState is what differs
 * between the two. attentionBusy is cleared in finally whatever the outcome.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class UnfollowUserTask implements Runnable {
	final NewMatchDressDetailActivity N;
	private final String attUserId;
	UnfollowUserTask(NewMatchDressDetailActivity owner, String _attUserId){N=owner;attUserId = _attUserId;}
	@Override
	public void run() {
		try {
			String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> parms = new HashMap<String, String>();
			Log.i("msg", parms.toString());
			parms.put("att_usrid", attUserId);
			String jsonintent = ApiClient.requestCancelAttention(N, parms,
					jsonpagenum);
			Log.i("msg", "jsonintent" + jsonintent);
			boolean isok = false;
			if (!TextUtils.isEmpty(jsonintent)) {
				JSONObject jsonObject = new JSONObject(jsonintent);
				// An empty or status-less reply leaves isok false and changes neither
				// attentionState nor the handler. A reply that is not JSON ends in the catch block
				// instead.
				if (!jsonObject.isNull("status")) {
					String status = jsonObject.getString("status");
					if (!TextUtils.isEmpty(status) && status.equals("ok")) {
						isok = true;
					}
				}
			}
			if (isok) {
				N.attentionState = "0";
				N.handler.sendEmptyMessage(1001054);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			N.attentionBusy = false;
		}
	}
}
