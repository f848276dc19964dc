/*
 * Routes a choice from the share dialog back to NewMaterialForSingleFActivity, using the item id
 * and question tag fixed at construction. Dismissal clears the activity's shareDialog reference.
 * Each channel label that is matched calls one activity method, and a label that matches nothing
 * does nothing.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;

class AskDialogListener implements ShareDialog.ShareDialogListener {

    final NewMaterialForSingleFActivity activity;
    private final String itemId;
    private final String questionTag;

    AskDialogListener(NewMaterialForSingleFActivity activity, String itemId, String questionTag) {
        this.activity = activity;
        this.itemId = itemId;
        this.questionTag = questionTag;
    }

    @Override
    public void onDismiss() {
        // Dropping the reference lets the activity tell that no share dialog is open.
        activity.shareDialog = null;
    }

    @Override
    public void onShareSelected(String shareType, String channel) {
        if (ViewHelper.isEqualNonEmpty(channel, "问微信好友")) {
            activity.shareToWeChatFriend(itemId);
        } else if (ViewHelper.isEqualNonEmpty(channel, "问大众意见")) {
            activity.shareToWeChatMoments(itemId);
        } else if (ViewHelper.isEqualNonEmpty(channel, "微博")) {
        } else if (ViewHelper.isEqualNonEmpty(channel, "问造型师")) {
            // The question tag goes first and the item id second.
            activity.openPublish(questionTag, itemId);
        }
    }
}
