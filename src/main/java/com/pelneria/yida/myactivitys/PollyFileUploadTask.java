/*
 * Background job on CreateMatchActivity that uploads the selected picture. It then sends the
 * upload URL and the model's list through uploadPollyFile and stores the returned id on
 * pendingPicModel. isSending stays true while it runs. finally clears it and sends message 1001036
 * whatever the outcome.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.galmera.siglematchcontrolview.AddOutModel;
import com.galmera.siglematchcontrolview.PollyFileModel;

import java.util.List;

class PollyFileUploadTask implements Runnable {
    final CreateMatchActivity activity;
    private final PollyFileModel model;

    PollyFileUploadTask(CreateMatchActivity activity, PollyFileModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        activity.isSending = true;
        try {
            final boolean isUploaded = activity.uploadSelectedPic();
            // When uploadSelectedPic returns false, nothing further happens and this task shows no
            // toast.
            if (isUploaded) {
                if (model != null) {
                    List<AddOutModel> list = model.getList();
                    // A null model, an empty upload URL and an empty returned id each send their
                    // own toast. Only a non-empty id is stored and triggers message 1001032.
                    String uploadUrl = activity.pendingPicModel.getUploadUrl();
                    if (!TextUtils.isEmpty(uploadUrl)) {
                        String uploadId = activity.uploadPollyFile("", "", uploadUrl, list);
                        if (!TextUtils.isEmpty(uploadId)) {
                            activity.pendingPicModel.setUploadId(uploadId);
                            activity.handler.sendEmptyMessage(1001032);
                        } else {
                            activity.sendToastMessage("\u56fe\u7247ID\u7f3a\u5931");
                        }
                    } else {
                        activity.sendToastMessage("\u56fe\u7247\u540d\u79f0\u7f3a\u5931");
                    }
                } else {
                    activity.sendToastMessage("\u6570\u636e\u7f3a\u5931");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception sends a generic failure toast; finally still resets isSending and sends
            // its message.
            activity.sendToastMessage("\u6570\u636e\u53d1\u9001\u5931\u8d25");
        } finally {
            activity.isSending = false;
            activity.handler.sendEmptyMessage(1001036);
        }
    }
}
