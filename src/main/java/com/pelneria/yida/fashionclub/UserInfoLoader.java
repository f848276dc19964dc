/*
 * Background task that requests the signed-in user's own profile with an empty map and a page-0
 * body. It parses the whole reply as UserInformationModel into fragment.userInfo and sends it as
 * the object of message 1001012, so UiHandler calls applyUserInfo on its thread.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class UserInfoLoader implements Runnable {

	final UserCenterFragment fragment;

	UserInfoLoader(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			String json = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> map = new HashMap<String, String>();

			Log.i("msg", map.toString());
			String jsonintent = ApiClient.fetchSelfInfo(fragment.getActivity(),
					map, json);
			Log.i("msg", "jsonintent" + jsonintent);
			if (!TextUtils.isEmpty(jsonintent)) {
				// No status or data wrapper is checked here; a parse failure goes to the catch and
				// no message is sent.
				fragment.userInfo = JSON.parseObject(jsonintent,
						UserInformationModel.class);
				Log.i("hcfInformation",
						"hcfInformation" + fragment.userInfo.toString());
				Message msg = fragment.handler
						.obtainMessage(1001012);
				msg.obj = fragment.userInfo;
				fragment.handler.sendMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared on every exit, so a failed fetch can be retried on a later resume.
			fragment.userInfoLoading = false;
		}

	}

}
