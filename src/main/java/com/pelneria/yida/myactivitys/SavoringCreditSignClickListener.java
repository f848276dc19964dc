/*
 * Handles the sign-in button on the credit screen, after the rapid-tap guard.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class SavoringCreditSignClickListener implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditSignClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400()) {
            // with no creditInfo yet the tap still calls loadCreditDetail; with sign_status "1" it
            // only shows the already-signed-today toast, and any other status also calls
            // loadCreditDetail.
            if (this.activity.creditInfo == null) {
                this.activity.loadCreditDetail();
            } else if (ViewHelper.isEqualNonEmpty(this.activity.creditInfo.getSign_status(), "1")) {
                this.activity.postToast("您今天已经签过到了，明天再签吧");
            } else {
                this.activity.loadCreditDetail();
            }
        }
    }
}
