/*
 * Option-picker listener for one applicant row; only picks whose first argument is "item" are
 * handled. Agree ("同意") and reject ("拒绝") both forward the picked label as the decision, together
 * with the activity's discussionId and the stored target user, and then dismiss actionDialog.
 * Cancel ("取消") only dismisses, and any other label leaves the dialog open.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.OptionListDialog;

class ApplyDialogListener implements OptionListDialog.OptionListener {
    final FriendClubForMemberActivity activity;
    private final String targetId;

    ApplyDialogListener(FriendClubForMemberActivity friendclubformemberactivity, String s) {
        activity = friendclubformemberactivity;
        targetId = s;
    }

    public void onOptionPicked(String s, String s1) {
        if (ViewHelper.isEqualNonEmpty("item", s)) {
            if (ViewHelper.isEqualNonEmpty("同意", s1)) {
                activity.sendRequestResult(s1, activity.discussionId, targetId);
                activity.actionDialog.dismiss();
            } else if (ViewHelper.isEqualNonEmpty("拒绝", s1)) {
                activity.sendRequestResult(s1, activity.discussionId, targetId);
                activity.actionDialog.dismiss();
            } else if (ViewHelper.isEqualNonEmpty("取消", s1)) {
                activity.actionDialog.dismiss();
            }
        }
    }
}
