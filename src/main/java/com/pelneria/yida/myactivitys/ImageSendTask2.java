/*
 * Background job that sends the user photo's image id to the icon upload endpoint and stores the
 * returned image URL as the head URL. A non-empty "image" field posts message 1001013; an empty
 * response or a missing or empty field sends an error message instead. An exception such as
 * unparseable JSON is only printed. faceDataLoaded is set during the run and cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ImageSendTask2 implements Runnable {
	ImageSendTask2(DealPicActivity at) {
		this.activity = at;
	}

	@Override
	public void run() {
		activity.faceDataLoaded = true;
		try {

			String parmas = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> objMap = new HashMap<String, String>();
			objMap.put("image", activity.userPhoto.getImage());

			String result = ApiClient.uploadIcon(activity, objMap, parmas);
			Log.i("msg", "jsonintent" + result);
			boolean reached = false;
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				if (!(json.isNull("image"))) {
					String image = json.getString("image");
					if (!TextUtils.isEmpty(image)) {

						activity.configHelper.setHeadUrl(image);
						activity.handler.sendEmptyMessage(1001013);
						reached = true;
					}
				}
			}
			if (!reached) {
				activity.sendErrorMessage("图片发送失败，请再传一张吧");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.faceDataLoaded = false;
		}

	}
	
	final DealPicActivity activity;
}
