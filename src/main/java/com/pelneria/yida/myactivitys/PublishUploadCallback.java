/*
 * Receives the result of uploading the picture at index in FashClubPublishActivity's selectedPics.
 * onComplete parses a non-empty reply with JsonParser.parseJsonModel against requestUrl and stores
 * a non-empty image_name and image_url on that picture model. It then posts a success message
 * through the activity. onError posts a failure message, and progress is ignored.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.callback.ProgressCallback;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.JsonParser;

import org.json.JSONObject;

class PublishUploadCallback implements ProgressCallback{

    final FashClubPublishActivity activity;
    /**
     * Position in activity.selectedPics that receives the uploaded names; the entry there is cast
     * to FashionClubItemCmmtPicModel when the reply arrives.
     */
    private final int index;
    private final String requestUrl;

    PublishUploadCallback(FashClubPublishActivity activity, int index, String requestUrl) {
        this.activity = activity;
        this.index = index;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onComplete(String result) {
        try{
            if (!TextUtils.isEmpty(result)) {
                JsonDataModel jsonModel = JsonParser.parseJsonModel(requestUrl,
                        result, "ok");
                if (jsonModel != null) {
                    String jsonData = jsonModel.getJsonData();
                    if (jsonData != null) {
                        JSONObject jsonObj = new JSONObject(jsonData);
                        // isNull is true for a missing key or a JSON null, so either key may be
                        // absent without an exception.
                        if (!jsonObj.isNull("image_name")) {
                            String image_name = jsonObj.getString("image_name");
                            if (!TextUtils.isEmpty(image_name)) {
                                ((FashionClubItemCmmtPicModel) activity.selectedPics.get(index)).setUploadUrl(image_name);
                            }
                        }
                        if (!jsonObj.isNull("image_url")) {
                            String image_url = jsonObj.getString("image_url");
                            if (!TextUtils.isEmpty(image_url)) {
                                ((FashionClubItemCmmtPicModel) activity.selectedPics.get(index)).setUploadImage_Url(image_url);
                            }
                        }
                        // Only an "ok" response with data counts as uploaded. The toast counts
                        // pictures from 1 while the index counts from 0.
                        activity.postMessage("已成功上传了" + (index + 1) + "张图片");
                    }
                }
            }}catch (Exception e){
            // An empty reply, a null model or null data, and any exception all end without posting
            // a message.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String exception, Exception e) {
        activity.postMessage("图片上传失败");
    }
}
