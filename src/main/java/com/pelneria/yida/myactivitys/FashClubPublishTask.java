/*
 * Runs the publish step for FashClubPublishActivity. When pictures are selected, it picks a path
 * by the activity's fromSource: one path uploads and publishes in a single uploadImagesThenPublish
 * call, and the other runs uploadPendingImages and then publish. The activity's sending flag is
 * set at the start and cleared in finally. After that, message 1001036 goes to the activity
 * handler, whether the run succeeded, returned early or threw.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;

/**
 * Handles the publish workflow based on the feature that opened this screen.
 */
class FashClubPublishTask implements Runnable {
    private final String message;
    final FashClubPublishActivity activity;

    FashClubPublishTask(FashClubPublishActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.sending = true;
        try {
            if (activity.selectedPics != null && activity.selectedPics.size() > 0) {
                if (ViewHelper.isEqualNonEmpty("CreateMatchActivity", activity.fromSource)) {
                    activity.uploadImagesThenPublish(message);
                } else if (ViewHelper.isEqualNonEmpty("NewMatchDressDetailActivity_newPub", activity.fromSource)) {
                    activity.uploadImagesThenPublish(message);
                } else if (ViewHelper.isEqualNonEmpty("NewMatchDressDetailActivity_oldPub", activity.fromSource)) {
                    // For this source a failed pending upload returns without posting any message,
                    // while the final branch posts one.
                    if (activity.uploadPendingImages()) {
                        activity.publish(message);
                    } else {
                        return;
                    }
                } else if (activity.uploadPendingImages()) {
                    activity.publish(message);
                } else {
                    activity.postMessage("图片上传失败");
                }
                return;
            }
            // Reached only when selectedPics is null or empty, so nothing is uploaded or
            // published.
            activity.showToast("");
        } catch (Exception e) {
            e.printStackTrace();
            activity.postMessage("数据发送失败");
        } finally {
            activity.sending = false;
            activity.handler.sendEmptyMessage(1001036);
        }
    }
}
