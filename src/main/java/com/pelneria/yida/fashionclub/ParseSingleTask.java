/*
 * Registers the uploaded item on a worker thread: it sends currentModel's URL and size through
 * ApiClient, and if the reply parses it stores the returned item id on the model and refreshes its
 * board view. It then removes the item from the front of the queue and signals whether another
 * item or the cut photo comes next. An empty reply or a failed parse is reported through
 * sendErrorMessage, and a null currentModel does nothing.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.util.ApiClient;

import java.util.HashMap;

class ParseSingleTask implements Runnable {
    final SigleMatchFragment fragment;
    
    ParseSingleTask(SigleMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void run() {
		if (fragment.currentModel != null) {
			// The server receives the item's URL with the width and height it needs, both sent as
			// strings.
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("image", fragment.currentModel.getUrl());
			paramMap.put("img_w", "" + fragment.currentModel.getNeedW());
			paramMap.put("img_h", "" + fragment.currentModel.getNeedH());
			String jsonIntent = ApiClient.submitAddPollyUsrPhoto(
					fragment.getActivity(), paramMap, "ceshi", "");
			Log.i("msg", "jsonintent" + jsonIntent);
			if (!TextUtils.isEmpty(jsonIntent)) {
				PollyItemDetailModel itemDetailModel = null;
				try {
					// A parse exception is caught and leaves itemDetailModel null, so it is
					// reported the same way as an empty parse.
					itemDetailModel = JSON.parseObject(
							jsonIntent, PollyItemDetailModel.class);
				} catch (RuntimeException e) {
					Log.i("msg", "sigle json parse error", e);
				}
				if (itemDetailModel != null) {
					String uid = itemDetailModel.getItem_id();
					fragment.currentModel.setuId(uid);
                    fragment.matchFrameLayout.toUpdateMultiTouchView(
                    		fragment.currentModel.getId(),
                            fragment.currentModel);
					if (fragment.pendingModels != null) {
						// The head must be removed before prepareNextUpload, because that method
						// only reads index 0 and would otherwise pick this same item again.
						fragment.pendingModels.remove(0);
					}
					// True posts 1001019, so the handler uploads the new currentModel; false posts
					// 1001020, so it moves on to uploading userPhoto.
					if (fragment.prepareNextUpload()) {
                        fragment.messageHandler
								.sendEmptyMessage(1001019);
					} else {// 没有了 搞定 后续的流程
                        fragment.messageHandler
								.sendEmptyMessage(1001020);
					}
				} else {
					Log.i("msg", "sigle json resovle error");
                    fragment.sendErrorMessage("sigle json resovle error");
				}
			} else {
				Log.i("msg", "silge json null");
                fragment.sendErrorMessage("silge json null");
			}
		}
	}
}
