/*
 * Background task that publishes a comment on a topic. It calls activity.uploadPictures first,
 * then collects the uploaded pictures with buildUploadList and checks them with isUploadComplete,
 * and only then serializes the model with fastjson and posts it through
 * ApiClient.doFashionCircleCommentTopic. The sending flag is true throughout. finally always sends
 * 1001036, and a successful post sends 1001005 before that.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.FashClubPublishCmmtModel;
import com.pelneria.yida.models.FashClubUploadImageModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class PublishCommentTask implements Runnable {
    final FashClubCmmtActivity activity;
    private final String topicId;
    private final String type;
    private final String content;
    private final String toUserId;

    PublishCommentTask(FashClubCmmtActivity activity, String topicId, String type, String content, String toUserId) {
        this.activity = activity;
        this.topicId = topicId;
        this.type = type;
        this.content = content;
        this.toUserId = toUserId;
    }

    @Override
    public void run() {
        activity.sending = true;
        try {
            boolean upload = activity.uploadPictures();
            // boo records whether the picture check passed. When it is false, no request is sent.
            boolean boo = true;
            if (upload) {
                FashClubPublishCmmtModel model = new FashClubPublishCmmtModel();
                model.setTopic_id(topicId);
                model.setType(type);
                model.setContent(content);
                model.setTo_user_id(toUserId);
                String json = JsonParser.encodeKeyValueEntry("",
                        "page", "0");
                HashMap<String, String> uploadMap = new HashMap<>();
                List<FashClubUploadImageModel> nowPicList = activity.buildUploadList();
                if (activity.isUploadComplete(nowPicList)) {
                    // A null list leaves contentPicture unset, but the comment is still sent if
                    // isUploadComplete accepted it.
                    if (nowPicList != null) {
                        model.setContentPicture(nowPicList);
                    }
                } else {
                    activity.postToast("");
                    boo = false;
                }
                if (boo) {
                    // The whole model becomes the JSON body. uploadMap stays empty, and json
                    // carries only page 0.
                    String param = JSON.toJSONString(model);
                    Log.i("", param);
                    String result = ApiClient.doFashionCircleCommentTopic(activity, uploadMap, param, json);
                    boolean status = JsonParser.isStatusOk(result);
                    // A non-ok status gets the same toast as a failed upload.
                    if (status) {
                        activity.messageHandler.sendEmptyMessage(1001005);
                    } else {
                        activity.postToast("图片上传失败");
                    }
                }
            } else {
                activity.postToast("图片上传失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown during the uploads, shows this toast instead of
            // the upload-failure one.
            activity.postToast("数据发送失败");
        } finally {
            activity.sending = false;
            activity.messageHandler.sendEmptyMessage(1001036);
        }
    }
}
