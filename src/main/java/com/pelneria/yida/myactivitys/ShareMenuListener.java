/*
 * Handles the share sheet's actions for the detail activity, matching each choice by its label
 * text. For a polly whose layout was changed, the three social shares do not share at once. They
 * set pending-save flags and a share type of 3, 4 or 5, show a loading dialog and open the publish
 * dialog. Otherwise they share the existing source id directly. Save, favorite, publish and ask
 * each lead to one activity action, gated by the status string where checked. Closing the sheet
 * clears the activity's reference to it.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

class ShareMenuListener implements ShareDialog.ShareDialogListener {
    final NewMatchDressDetailActivity activity;

    ShareMenuListener(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Drops the activity's reference so the closed sheet is not reached through that field
        // again.
        this.activity.shareDialog = null;
    }

    @Override
    public void onShareSelected(String status, String value)
    {
        // 好友 is the friend share; its share type 3 matches the shareToFriend branch of
        // ShareDispatchRunnable.
        if (ViewHelper.isEqualNonEmpty(value, "好友"))
        {
            if (this.activity.isPolly())
            {
                // isPolly is checked first, so pollyFile is read only for a polly. An unchanged
                // polly or a plain item skips saving and shares the source id at once.
                if (this.activity.matchLayout.isChangedMatch(this.activity.pollyFile.getList()))
                {
                    // The flags and shareType are set before publishShowDialog runs, so they are
                    // already in place for anything in the publish flow that reads them.
                    this.activity.saveAsPolly = true;
                    this.activity.pendingSave = true;
                    this.activity.shareType = 3;
                    // A new loading dialog is made only when the current one is not showing, so a
                    // visible dialog is not stacked.
                    if (!this.activity.progressDialog.isShowing())
                    {
                        this.activity.progressDialog = new LoadingDialog(
                                this.activity);
                        this.activity.progressDialog.showLoading();
                    }
                    BaseApplication.deviceModel = "yes";
                    this.activity.publishShowDialog();
                }
                else
                {
                    this.activity.shareWithTypeThree(this.activity.sourceId);
                }
            }
            else
            {
                this.activity.shareWithTypeThree(this.activity.sourceId);
            }
        }
        else if (ViewHelper.isEqualNonEmpty(value, "朋友圈"))
        {
            // Same flow as the friend share, with share type 4, which ShareDispatchRunnable maps
            // to shareToMoments.
            if (this.activity.isPolly())
            {
                if (this.activity.matchLayout.isChangedMatch(this.activity.pollyFile.getList()))
                {
                    this.activity.saveAsPolly = true;
                    this.activity.pendingSave = true;
                    this.activity.shareType = 4;
                    if (!this.activity.progressDialog.isShowing())
                    {
                        this.activity.progressDialog = new LoadingDialog(
                                this.activity);
                        this.activity.progressDialog.showLoading();
                    }
                    BaseApplication.deviceModel = "yes";
                    this.activity.publishShowDialog();
                }
                else
                {
                    this.activity.shareWithTypeFour(this.activity.sourceId);
                }
            }
            else
            {
                this.activity.shareWithTypeFour(this.activity.sourceId);
            }
        }
        else if (ViewHelper.isEqualNonEmpty(value, "微博"))
        {
            // Same flow with share type 5; the unchanged case calls shareToWeibo directly.
            if (this.activity.isPolly())
            {
                if (this.activity.matchLayout.isChangedMatch(this.activity.pollyFile.getList()))
                {
                    this.activity.saveAsPolly = true;
                    this.activity.pendingSave = true;
                    this.activity.shareType = 5;
                    if (!this.activity.progressDialog.isShowing())
                    {
                        this.activity.progressDialog = new LoadingDialog(
                                this.activity);
                        this.activity.progressDialog.showLoading();
                    }
                    BaseApplication.deviceModel = "yes";
                    this.activity.publishShowDialog();
                }
                else
                {
                    this.activity.shareToWeibo(this.activity.sourceId);
                }
            }
            else
            {
                this.activity.shareToWeibo(this.activity.sourceId);
            }
        }
        else if (ViewHelper.isEqualNonEmpty(value, "保存到本地"))
        {
            this.activity.saveToAlbum();
        }
        else if (ViewHelper.isEqualNonEmpty(value, "收藏"))
        {
            // Favoriting proceeds only with status nomal, a known source id and selfPickup equal
            // to no. Any other status toasts that the item was already favorited, while nomal with
            // selfPickup yes does nothing.
            if (ViewHelper.isEqualNonEmpty(status,"nomal"))
            {
                if (!TextUtils.isEmpty(this.activity.sourceId)
                        && !TextUtils.isEmpty(this.activity.selfPickup))
                {
                    if (this.activity.selfPickup.equals("no"))
                    {
                        // 点击事件埋点
                        ZhugeTracker tracker = new ZhugeTracker();
                        tracker.setContext(this.activity.getApplicationContext());
                        tracker.trackOutfitInteraction("收藏");
                        this.activity.collectItem();
                    }
                }
            }
            else
            {
                this.activity.toastMessage("已收藏过了");
            }
        }
        else if (ViewHelper.isEqualNonEmpty( value,"发布"))
        {
            // This is a plain publish, not a share, so saveAsPolly is cleared before the dialog
            // opens. Any status other than nomal only toasts that single items or unedited matches
            // cannot be published.
            if (ViewHelper.isEqualNonEmpty(status,"nomal"))
            {
                this.activity.saveAsPolly = false;
                BaseApplication.deviceModel = "yes";
                this.activity.publishShowDialog();
            }
            else
            {
                this.activity.toastMessage("你不能发布单品或未修过的搭配");
            }
        }
        else if (ViewHelper.isEqualNonEmpty(value,"提问"))
        {
            // Asking needs an image. A changed polly is saved as a template first. An unchanged
            // polly or a single item sends its image URL, joined from img_url and image, straight
            // to publishSigle.
            if (this.activity.isPolly())
            {
                if (this.activity.pollyFile != null)
                {
                    if (this.activity.matchLayout.isChangedMatch(this.activity.pollyFile.getList()))
                    {
                        this.activity.saveMatchTemplate();
                    }
                    else
                    {
                        String imgUrl = this.activity.pollyFile.getImg_url()
                                + this.activity.pollyFile.getImage();
                        this.activity.publishSigle(imgUrl, this.activity.sourceId);
                    }
                }
                else
                {
                    this.activity.toastMessage("需要有图片才可以提问哦");
                }
            }
            else
            {
                if (this.activity.currentSigle != null)
                {
                    String imgUrl = this.activity.currentSigle.getImg_url()
                            + this.activity.currentSigle.getImage();
                    this.activity.publishSigle(imgUrl, this.activity.sourceId);
                }
                else
                {
                    this.activity.toastMessage("需要有图片才可以提问哦");
                }
            }
        }
    }
}
