/*
 * Finishes the credit detail screen on any tap; there is no rapid-tap guard and no result code, so
 * a caller gets Android's default canceled result.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SavoringCreditForDetailCloseClickListener implements View.OnClickListener {
    final SavoringCreditForDetailActivity activity;

    SavoringCreditForDetailCloseClickListener(SavoringCreditForDetailActivity paramSavoringCreditForDetailActivity) {
        this.activity = paramSavoringCreditForDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
