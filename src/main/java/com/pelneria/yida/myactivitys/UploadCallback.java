/*
 * Receives progress and completion events for a photo file upload started by UploadFileTask. Each
 * progress tick sends message 101131 to the activity handler. On completion the response is parsed
 * against the file path with "ok"; a non-empty image_name becomes the photo's image id and the
 * next request is chosen by the activity's sourceName. Any other outcome, or an upload error,
 * sends an error message.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.callback.ProgressCallback;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.JsonParser;

import org.json.JSONObject;

class UploadCallback implements ProgressCallback {
	UploadCallback(UploadFileTask ut, String url) {
		this.task = ut;
		this.path = url;
	}

	@Override
	public void onProgress(int cur, int total) {
		Log.i("msghcf", "cur" + cur + "total" + total);
		task.activity.handler.sendEmptyMessage(101131);
	}

	@Override
	public void onComplete(String result) {
		Log.i("msg", "oktotal" + result);
		try {
			boolean flag = false;
			if (!TextUtils.isEmpty(result)) {
				JsonDataModel moe = JsonParser.parseJsonModel(path, result,
						"ok");
				if (moe != null) {
					String jsonData = moe.getJsonData();
					if (jsonData != null) {
						JSONObject json = new JSONObject(jsonData);
						if (!json.isNull("image_name")) {
							String imgName = json.getString("image_name");
							if (!TextUtils.isEmpty(imgName)) {
								flag = true;
								task.activity.userPhoto.setImage(imgName);

							}
						}
					}
				}
			}
			// WLC and ChangeStyleActivity fetch photo info, PhotoGraphFragment fetches style info
			// and PersionalImfActivity fetches face info; any other source name does nothing after
			// a successful upload.
			if (flag) {
				// 判断从哪个界面跳转来的
				if (task.activity.sourceName.equals("WLC")
						|| task.activity.sourceName.equals("ChangeStyleActivity")) {
					task.activity.fetchPhotoInfo();
				} else if (task.activity.sourceName
						.equals("PhotoGraphFragment")) {
					task.activity.fetchStyleInfo();
				} else if (task.activity.sourceName
						.equals("PersionalImfActivity")) {
					task.activity.fetchFaceInfo();
				}
			} else {
				task.activity.sendErrorMessage("please upload again");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errorMsg, Exception exp) {
		task.activity.sendErrorMessage("upload error");
	}

	private final String path;
	final UploadFileTask task;
}
