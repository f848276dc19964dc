// Stands in for Rong IM's MessageContent: the body of a message, which encodes itself to bytes and may carry its sender's user info.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
	private UserInfo userInfo;

	public MessageContent() {
	}

	public MessageContent(byte[] data) {
	}

	public abstract byte[] encode();

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** The user info as JSON (id, name, portrait), or null when there is none. */
	public JSONObject getJSONUserInfo() {
		if (userInfo == null || userInfo.getUserId() == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("id", userInfo.getUserId());
			if (!TextUtils.isEmpty(userInfo.getName())) {
				json.put("name", userInfo.getName());
			}
			if (userInfo.getPortraitUri() != null) {
				json.put("portrait", userInfo.getPortraitUri().toString());
			}
		} catch (JSONException e) {
			return null;
		}
		return json;
	}

	public UserInfo parseJsonToUserInfo(JSONObject json) {
		String id = json.optString("id", null);
		if (TextUtils.isEmpty(id)) {
			return null;
		}
		String portrait = json.optString("portrait", null);
		return new UserInfo(id, json.optString("name", null), portrait != null ? Uri.parse(portrait) : null);
	}
}
