/*
 * Polls the server for face detection progress of the configured user. A progress of "10" means
 * done: the "result" object is parsed into a HeadReg2Model, its style and head URL are saved to
 * config, and message 1001032 is posted. Any other progress schedules message 101310 after 500 ms
 * to poll again. An empty response, a null model or any exception sends the same error message to
 * the user.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

import org.json.JSONObject;

class ProgressPollTask implements Runnable {

	ProgressPollTask(DealPicActivity at) {
		this.activity = at;
	}

	@Override
	public void run() {
		// headPosted marks a poll in progress; the finally block clears it on every path.
		activity.headPosted = true;
		try {
			String parmas = JsonParser.encodeKeyValueEntry("", "page", "0");
			HashMap<String, String> objMap = new HashMap<String, String>();
			objMap.put("usrid", activity.configHelper.getUsrid());
			String result = ApiClient.getFaceDetectProgress(activity, objMap,
					parmas);
			Log.i("msghcf", "jsonintent" + result);
			if (!TextUtils.isEmpty(result)) {

				JSONObject object = new JSONObject(result);
				// getString throws when "progress" is missing, which lands in the catch and
				// reports the error.
				activity.progressLevel = object.getString("progress");

				if (activity.progressLevel.equals("10")) {
					HeadReg2Model hrm = JSON.parseObject(
							new JSONObject(result).getString("result"),
							HeadReg2Model.class);
					if (hrm != null) {
						Log.i("msghcf", "hrm" + hrm.toString());
						activity.headRegModel = hrm;
						String style = activity.configHelper.getUserStyle();
						// 风格有变化时标记需要刷新
						if (!ViewHelper.isEqualNonEmpty(style,
								hrm.getStyle())) {
							BaseApplication.POS_STYLE_FLAG = true;
						}
						activity.configHelper.setUserStyle(hrm.getStyle());
						activity.configHelper.setHeadUrl(hrm.getHead_url());
						if (ViewHelper.isEqualNonEmpty(activity.sourceName,
								"ChangeStyleActivity")) {
							// Coming from ChangeStyleActivity also sets the global notifyEnabled
							// flag.
							BaseApplication.notifyEnabled = true;
						}

						activity.handler
								.sendEmptyMessage(1001032);

					} else {
						activity.sendErrorMessage("照片太美，服务器识别不了，请再传一张吧");
					}

				} else {
					// 识别未完成，稍后再查询
					activity.headPosted = false;
					activity.handler
							.sendEmptyMessageDelayed(
									101310, 500);
				}

			} else {
				activity.sendErrorMessage("照片太美，服务器识别不了，请再传一张吧");
			}

		} catch (Exception e) {
			e.printStackTrace();
			activity.sendErrorMessage("照片太美，服务器识别不了，请再传一张吧");
		} finally {
			activity.headPosted = false;
		}
	}

	final DealPicActivity activity;

}
