package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Polls the face-detection progress of the user every 500 ms; when it reaches "10" the result
 * is kept and the second result screen opens. A failed request shows a status text.
 */
class PhotoSyncTask implements Runnable {
	final NewPhotoResultFirstActivity activity;

	PhotoSyncTask(NewPhotoResultFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// True for the whole polling loop; the finally block clears it on every exit, errors
		// included.
		activity.downloading = true;
		try {
			String page = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("usrid", new ChatPreferences(activity).getUsrid());
			// Polling stops silently once the screen finishes; no status message is sent then.
			while (!activity.isFinishing()) {
				String result = ApiClient.getFaceDetectProgress(activity, params, page);
				Log.i("msg", "progress" + result);
				// An empty reply ends polling at once, with no retry.
				if (TextUtils.isEmpty(result)) {
					activity.sendStatusMessage("network error");
					return;
				}
				JSONObject object = new JSONObject(result);
				// progress is compared as the string "10"; a missing key throws and is reported as
				// a network error.
				if ("10".equals(object.getString("progress"))) {
					// headModel is set before the next screen is opened, so it is ready when that
					// screen starts.
					activity.headModel = JSON.parseObject(object.getString("result"), HeadReg2Model.class);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.openSecondActivity();
						}
					});
					return;
				}
				// 500 ms between requests, so at most two requests a second; an interrupt ends up
				// as a network error.
				Thread.sleep(500);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.sendStatusMessage("network error");
		} finally {
			activity.downloading = false;
		}
	}
}
