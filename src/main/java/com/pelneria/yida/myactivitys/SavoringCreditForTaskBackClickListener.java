/*
 * Back button on the credit task screen: unless the tap follows too closely on another, it sets
 * result code 205 and finishes, so the screen that opened it for a result receives 205.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class SavoringCreditForTaskBackClickListener
        implements View.OnClickListener {
    final SavoringCreditForTaskActivity activity;

    SavoringCreditForTaskBackClickListener(SavoringCreditForTaskActivity paramSavoringCreditForTaskActivity) {
        this.activity = paramSavoringCreditForTaskActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400()) {
            this.activity.setResult(205);
            this.activity.finish();
        }
    }
}
