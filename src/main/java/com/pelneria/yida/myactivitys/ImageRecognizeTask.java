/*
 * Background job that sends the user's photo from DealPicActivity to ApiClient.uploadFace3 and
 * reports the outcome through the activity's handler. headDataLoaded stays true while it runs and
 * is reset in finally. A status containing "ok" sends message 10131. Any other status, an empty
 * reply or an exception sends the same error text through sendErrorMessage.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ImageRecognizeTask implements Runnable {
    final DealPicActivity activity;

    ImageRecognizeTask(DealPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headDataLoaded = true;
        try {
            // 构建请求参数
            String params = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> filePathEntry = new HashMap<>();
            filePathEntry.put("image", activity.userPhoto.getImage());
            Log.i("msg", "okkkk" + filePathEntry.toString());
            String jsonIntent = ApiClient.uploadFace3(activity, filePathEntry, params);
            Log.i("msghcf", "jsonintent" + jsonIntent);
            // A reply that is not JSON, or that has no status field, throws here and ends in the
            // catch block's error message.
            JSONObject jsonObject = new JSONObject(jsonIntent);
            String ok_or_not = jsonObject.getString("status");
            Log.i("msghcf", "okOrNot" + ok_or_not);
            if (!TextUtils.isEmpty(jsonIntent)) {
                // contains matches a substring, so any status holding "ok" counts as success.
                if (ok_or_not.contains("ok")) {
                    activity.handler.sendEmptyMessage(10131);
                } else {
                    activity.sendErrorMessage("\u7167\u7247\u592a\u7f8e\uff0c\u670d\u52a1\u5668\u8bc6\u522b\u4e0d\u4e86\uff0c\u8bf7\u518d\u4f20\u4e00\u5f20\u5427");
                }
            } else {
                activity.sendErrorMessage("\u7167\u7247\u592a\u7f8e\uff0c\u670d\u52a1\u5668\u8bc6\u522b\u4e0d\u4e86\uff0c\u8bf7\u518d\u4f20\u4e00\u5f20\u5427");
            }


        } catch (Exception e) {
            e.printStackTrace();
            activity.sendErrorMessage("\u7167\u7247\u592a\u7f8e\uff0c\u670d\u52a1\u5668\u8bc6\u522b\u4e0d\u4e86\uff0c\u8bf7\u518d\u4f20\u4e00\u5f20\u5427");
        } finally {
            activity.headDataLoaded = false;
        }
    }
}
