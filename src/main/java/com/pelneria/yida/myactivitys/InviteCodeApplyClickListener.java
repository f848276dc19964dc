/*
 * Handles the submit tap: it picks up a typed invitation code when one is needed, passes it to
 * loadUserInfo, and then calls submitInfo.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;

class InviteCodeApplyClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    InviteCodeApplyClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        try {
            // Stays empty unless the condition below assigns it; by short-circuit evaluation the
            // edit text is read only when userInfo exists and has no code yet.
            String invitationCode = "";
            // the entered code is only taken when the user has no invitation code yet
            if ((this.activity.userInfo != null) && (TextUtils.isEmpty(this.activity.userInfo.getInvition_code()))
                    && (!TextUtils.isEmpty(invitationCode = this.activity.minviteEdit.getText().toString()))) {
            }
            if (!TextUtils.isEmpty(invitationCode)) {
                this.activity.loadUserInfo(invitationCode);
            }
            this.activity.submitInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
