/*
 * Handles choices from the share menu of NewNewMatchDressDetailActivity, mapping each channel
 * label to a share, save, favourite, publish or ask action on the activity. shareType is compared
 * with "nomal" to decide whether favouriting and publishing go ahead; otherwise a toast is posted
 * instead. Dismissal clears the activity's shareDialog reference.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

class MatchDressMenuListener implements ShareDialog.ShareDialogListener {

    final NewNewMatchDressDetailActivity activity;

    MatchDressMenuListener(NewNewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.shareDialog = null;
    }

    @Override
    public void onShareSelected(String shareType, String channel) {
        if (ViewHelper.isEqualNonEmpty(channel, "问微信好友")) {
            activity.shareToFriends(activity.itemId);
        } else if (ViewHelper.isEqualNonEmpty(channel, "问大众意见")) {
            activity.shareToPublic(activity.itemId);
        } else if (ViewHelper.isEqualNonEmpty(channel, "微博")) {
            activity.shareToWeibo(activity.itemId);
        } else if (ViewHelper.isEqualNonEmpty(channel, "保存到本地")) {
            activity.saveImageToAlbum();
        } else if (ViewHelper.isEqualNonEmpty(channel, "收藏")) {
            // Favouriting needs a shareType of "nomal", a non-empty itemId and a selfPickup of
            // exactly "no". If the shareType matches but either of the other checks fails, nothing
            // happens and no toast is shown.
            if (ViewHelper.isEqualNonEmpty(shareType, "nomal")) {
                if (!TextUtils.isEmpty(activity.itemId) && !TextUtils.isEmpty(activity.selfPickup) && activity.selfPickup.equals("no")) {
                    // A new tracker gets the application context and records the interaction
                    // before collect runs.
                    ZhugeTracker mZhugeTracker = new ZhugeTracker();
                    mZhugeTracker.setContext(activity.getApplicationContext());
                    mZhugeTracker.trackOutfitInteraction("收藏");
                    activity.collect();
                }
            } else {
                activity.postToast("已收藏过了");
            }

        } else if (ViewHelper.isEqualNonEmpty(channel, "发布")) {
            if (ViewHelper.isEqualNonEmpty(shareType, "nomal")) {
                // Publishing clears saveOnly, then sends the outfit as a published one.
                activity.saveOnly = false;
                // BaseApplication.deviceModel is a static field, so "yes" stays set for the whole
                // process until something changes it.
                BaseApplication.deviceModel = "yes";
                activity.savePolly();
            } else {
                activity.postToast("你不能发布单品或未修过的搭配");
            }
        } else if (ViewHelper.isEqualNonEmpty(channel, "问造型师")) {
            // isPolly chooses the image source: pollyFile when it is true, changeModel otherwise.
            // The image URL is the model's img_url followed by its image. A missing model posts a
            // toast instead of opening the publish screen.
            if (activity.isPolly()) {
                if (activity.pollyFile != null) {
                    String imageUrl = activity.pollyFile.getImg_url() + activity.pollyFile.getImage();
                    activity.openPublish(imageUrl, activity.itemId);
                } else {
                    activity.postToast("需要有图片才可以提问哦");
                }
            } else {
                if (activity.changeModel != null) {
                    String imageUrl = activity.changeModel.getImg_url() + activity.changeModel.getImage();
                    activity.openPublish(imageUrl, activity.itemId);
                } else {
                    activity.postToast("需要有图片才可以提问哦");
                }
            }
        }
    }
}
