package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the brands the user follows into attBrandList; runs on a worker thread.
 */
class ExtraInfoLoader implements Runnable {

	final UserCenterFragment fragment;

	ExtraInfoLoader(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The flag is set before the request and cleared in finally, so it drops even when the
		// request throws.
		fragment.extraInfoLoading = true;
		try {
			// The same page-0 JSON is sent as is and also spread into the parameter map.
			String json = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> map = new HashMap<String, String>();
			map.putAll(JsonParser.parseKeyValueMap(json));
			map.put("usrid", fragment.helper.getUsrid());
			String result = ApiClient.fetchAtteBrandInfo(fragment.getActivity(), map, json);
			if (!TextUtils.isEmpty(result)) {
				List<AtteBrandInfoModel> brands = JsonParser.parseBrandList(result);
				// An empty or failed result keeps the previous list rather than clearing it.
				if (brands.size() > 0) {
					// The list is replaced whole, never changed in place.
					fragment.attBrandList = brands;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			fragment.extraInfoLoading = false;
		}
	}

}
