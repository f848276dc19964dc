/*
 * Looks up the user attached to the activity's sourceId item, parses the reply into
 * UserInfoFromItemModel and hands it to the activity's handler as message 1001055. Message 1001036
 * follows in the finally block, so the handler gets it after at most one result message, even when
 * the request or the parse fails.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInfoFromItemModel;
import com.pelneria.yida.util.ApiClient;

import java.util.HashMap;

class FetchUserInfoTask implements Runnable {
	final NewMatchDressDetailActivity N;
	FetchUserInfoTask(NewMatchDressDetailActivity owner){N=owner;}
	@Override
	public void run() {
		try {
			String pollyId = N.sourceId;
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("item_id", pollyId);
			String jsonintent = ApiClient.getUserInfoFromItem(N, parms);
			Log.i("msg", "jsonintent" + jsonintent);
			// An empty or null reply skips parsing, and a null model sends no result message; only
			// the closing 1001036 arrives then.
			if (!TextUtils.isEmpty(jsonintent)) {
				UserInfoFromItemModel m = JSON.parseObject(jsonintent, UserInfoFromItemModel.class);
				if(m != null){
                    // The Bundle carries both values, so the receiver gets the model under "uifm"
                    // and the queried item id under "id".
                    Bundle b = new Bundle();
                    b.putSerializable("uifm", m);
                    b.putSerializable("id", pollyId);
                    Message msg = Message.obtain();
                    msg.what = 1001055;
                    msg.obj = b;
                    N.handler.sendMessage(msg); 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			N.handler.sendEmptyMessage(1001036);
		}
	}
}
