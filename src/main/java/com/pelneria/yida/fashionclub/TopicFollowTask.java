/*
 * Sends a follow or unfollow for one fashion circle topic through ApiClient.attendFashionCircle.
 * The topic id and type go into both the body string and the headers. A toast appears only when
 * the reply has a non-null att_count; failures are printed without any toast.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 关注
 * 
 */
class TopicFollowTask implements Runnable {
	final FindFragment fragment;

	private final String topicId;
	private final String type;

	TopicFollowTask(FindFragment findFragment, String topicId, String type) {

		this.fragment = findFragment;
		this.topicId = topicId;
		this.type = type;
	}

	@Override
	public void run() {
		try {

			String list = "";
			list = JsonParser.encodeKeyValueEntry(list, "topic_id", topicId);
			list = JsonParser.encodeKeyValueEntry(list, "type", type);

			HashMap<String, String> headers = new HashMap<String, String>();
			headers.putAll(JsonParser.parseKeyValueMap(list));
			Log.i("msg", headers.toString());

			String json = ApiClient.attendFashionCircle(fragment.getActivity(),
					headers, list);
			if (!TextUtils.isEmpty(json)) {

				JSONObject obj = new JSONObject(json);
				if (!obj.isNull("att_count")) {
					// Type "0" is treated as an unfollow, and any other type as a follow.
					if (ViewHelper.isEqualNonEmpty(type, "0")) {
						fragment.showToast("取消关注");
					} else {
						fragment.showToast("关注成功");
					}
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
