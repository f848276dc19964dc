/*
 * Upload progress callback for CreateMatchActivity. On completion it reads the uploaded image's
 * name and URL from the reply into pendingPicModel. Progress updates are ignored, and an error
 * shows a toast through sendToastMessage.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.callback.ProgressCallback;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.JsonParser;

import org.json.JSONObject;

class ImageUploadCallback implements ProgressCallback {
    final CreateMatchActivity activity;
    private final String requestTag;

    ImageUploadCallback(CreateMatchActivity activity, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void onProgress(int max, int cur) {
    }

    @Override
    public void onComplete(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                // The success toast is sent for any non-empty reply, before the reply is parsed or
                // its status is checked.
                activity.sendToastMessage("\u5df2\u6210\u529f\u4e0a\u4f20\u4e861\u5f20\u56fe\u7247");
                // parseJsonModel is given the request tag and "ok". A null model or null jsonData
                // leaves pendingPicModel unchanged.
                JsonDataModel model = JsonParser.parseJsonModel(requestTag, result, "ok");
                if (model != null) {
                    String jsonData = model.getJsonData();
                    if (jsonData != null) {
                        JSONObject data = new JSONObject(jsonData);
                        // image_name goes to setUploadUrl and image_url goes to
                        // setUploadImage_Url. Each is set only when it is present and non-empty,
                        // so a missing value keeps whatever the model held before.
                        if (!data.isNull("image_name")) {
                            String image_url = data.getString("image_name");
                            if (!TextUtils.isEmpty(image_url)) {
                                activity.pendingPicModel.setUploadUrl(image_url);
                            }
                        }
                        if (!data.isNull("image_url")) {
                            String image_url = data.getString("image_url");
                            if (!TextUtils.isEmpty(image_url)) {
                                activity.pendingPicModel.setUploadImage_Url(image_url);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and swallowed, after the success toast has already been
            // sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errMsg, Exception e) {
        activity.sendToastMessage("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
    }
}
