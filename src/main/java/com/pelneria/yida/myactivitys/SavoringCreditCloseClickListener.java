/*
 * Closes the credit screen on any tap without setting a result code, unlike the back listener,
 * which sets 205.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SavoringCreditCloseClickListener implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditCloseClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
