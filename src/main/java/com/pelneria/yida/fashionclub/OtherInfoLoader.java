/*
 * Background task that fetches the figures UserCenterFragment shows in its header. It raises the
 * fragment's otherInfoLoading flag for the whole run and posts the user's own id as other_id with
 * a page-0 body. On an "ok" status it parses the "data" object into fragment.otherInfo, then sends
 * message 1001054, which UiHandler turns into showOtherInfo on its own thread.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class OtherInfoLoader implements Runnable {

	final UserCenterFragment fragment;

	OtherInfoLoader(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.otherInfoLoading = true;
		try {
			String uid = fragment.helper.getUsrid();
			String json = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("other_id", uid);
			String jsonintent = ApiClient.fetchOtherInfo(fragment.getActivity(),
					map, json);
			if (!TextUtils.isEmpty(jsonintent)) {
				JSONObject object = new JSONObject(jsonintent);
				
				if (!object.isNull("status")) {
					String status = object.getString("status");
					if (!TextUtils.isEmpty(status) && status.equals("ok")) {
						String data = new JSONObject(jsonintent).getString(
								"data").toString();
						fragment.otherInfo = JSON.parseObject(data,
								OtherInfoModel.class);
						fragment.handler
								.sendEmptyMessage(1001054);

					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared even after an exception or a non-ok reply, so a later onResume can start
			// another load.
			fragment.otherInfoLoading = false;
		}

	}

}
