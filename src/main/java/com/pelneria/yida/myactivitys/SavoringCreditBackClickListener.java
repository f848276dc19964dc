/*
 * Back button on the credit screen: after the rapid-tap guard it sets result code 205 and
 * finishes, so a caller that started it for a result receives 205.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class SavoringCreditBackClickListener implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditBackClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400()) {
            this.activity.setResult(205);
            this.activity.finish();
        }
    }
}
