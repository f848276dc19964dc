/*
 * Progress callback for one picture upload, identified by its index in activity.selectedPics'
 * selected list. On a non-empty response it posts a toast, parses the response with
 * JsonParser.parseJsonModel using the API url, and stores image_name and image_id on the picture
 * at that index. Failures post a toast that includes the index.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.callback.ProgressCallback;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.JsonParser;

import org.json.JSONObject;

class PicUploadCallback implements ProgressCallback {
    final FashClubCmmtActivity activity;
    private final int index;
    private final String apiUrl;

    PicUploadCallback(FashClubCmmtActivity activity, int index, String apiUrl) {
        this.activity = activity;
        this.index = index;
        this.apiUrl = apiUrl;
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onComplete(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                // index + 1 makes the toast count start at 1, so index 0 shows 1.
                activity.postToast("已成功上传了" + (index + 1) + "");
                JsonDataModel jsonModel = JsonParser.parseJsonModel(apiUrl, response, "");
                if (jsonModel != null) {
                    String jsonData = jsonModel.getJsonData();
                    if (jsonData != null) {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (!jsonObject.isNull("image_name")) {
                            String image_url = jsonObject.getString("image_name");
                            // getString throws if image_id is missing. The catch below then leaves
                            // the picture without either upload value, because setUploadUrl has
                            // not run yet.
                            String image_id = jsonObject.getString("image_id");
                            if (!TextUtils.isEmpty(image_url)) {
                                // index must still be a valid position in the selected list. If
                                // the list has changed, get throws, the catch absorbs it, and
                                // nothing is stored.
                                activity.selectedPics.getSelectedList().get(index).setUploadUrl(image_url);
                                activity.selectedPics.getSelectedList().get(index).setUploadId(image_id);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message, Exception e) {
        activity.postToast("图片上传失败" + index);
    }
}
