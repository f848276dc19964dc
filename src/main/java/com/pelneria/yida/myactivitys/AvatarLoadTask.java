package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the chosen photo to face recognition; once the server takes it, the screen starts polling
 * for the result.
 */
class AvatarLoadTask implements Runnable {
	final NewPhotoResultFirstActivity activity;
	private final String picUrl;

	AvatarLoadTask(NewPhotoResultFirstActivity activity, String picUrl) {
		this.activity = activity;
		this.picUrl = picUrl;
	}

	@Override
	public void run() {
		try {
			String page = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("image", picUrl);
			String result = ApiClient.uploadFace3(activity, params, page);
			// Any status containing "ok" passes; an empty reply, or one without "status", counts
			// as a failure.
			if (!TextUtils.isEmpty(result) && new JSONObject(result).getString("status").contains("ok")) {
				activity.startDownload();
			} else {
				activity.sendStatusMessage("upload failed");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.sendStatusMessage("upload failed");
		}
	}
}
