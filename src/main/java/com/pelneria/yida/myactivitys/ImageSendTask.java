/*
 * Background job that uploads the user's photo, with its width and height, through
 * ApiClient.addPollyUsrPhoto. It then calls postSelfPubData with the returned item id.
 * styleDataLoaded stays true while it runs and is cleared in finally. A successful post sends
 * message 1001013 to the handler. A false post result or an empty reply sends an error message.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ImageSendTask implements Runnable {
    final DealPicActivity activity;

    ImageSendTask(DealPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.styleDataLoaded = true;
        try {
            // 构建请求参数
            String params = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> filePathEntry = new HashMap<>();
            filePathEntry.put("image", activity.userPhoto.getImage());
            filePathEntry.put("img_w", "" + activity.userPhoto.getImage_w());
            filePathEntry.put("img_h", "" + activity.userPhoto.getImage_h());
            String jsonIntent = ApiClient.addPollyUsrPhoto(activity, filePathEntry, params);
            String itemId = null;
            if (!TextUtils.isEmpty(jsonIntent)) {
                JSONObject jsonObject = new JSONObject(jsonIntent);
                // A missing or null item_id leaves itemId null, and postSelfPubData is still
                // called with it.
                if (jsonObject != null && !jsonObject.isNull("item_id")) {
                    itemId = jsonObject.getString("item_id");
                }
                boolean isSendSuccess = activity.postSelfPubData(itemId, "", "");
                if (isSendSuccess) {
                    activity.handler.sendEmptyMessage(1001013);
                } else {
                    activity.sendErrorMessage("\u56fe\u7247\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u518d\u4f20\u4e00\u5f20\u5427");
                }
            } else {
                activity.sendErrorMessage("\u56fe\u7247\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u518d\u4f20\u4e00\u5f20\u5427");
            }
        } catch (Exception e) {
            // Exceptions, JSON parse errors included, are only printed; no handler message is sent
            // for them.
            e.printStackTrace();
        } finally {
            activity.styleDataLoaded = false;
        }
    }
}
