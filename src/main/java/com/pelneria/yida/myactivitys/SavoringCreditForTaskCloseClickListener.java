/*
 * Finishes the credit task screen on any tap, skipping both the rapid-tap guard and the 205 result
 * code that the task back listener sets.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SavoringCreditForTaskCloseClickListener implements View.OnClickListener {
    final SavoringCreditForTaskActivity activity;

    SavoringCreditForTaskCloseClickListener(SavoringCreditForTaskActivity paramSavoringCreditForTaskActivity) {
        this.activity = paramSavoringCreditForTaskActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
