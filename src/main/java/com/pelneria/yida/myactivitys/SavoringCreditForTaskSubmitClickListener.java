/*
 * Opens the new-user-info screen from the credit task screen with argument 0, ignoring taps that
 * come too quickly after another.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SavoringCreditForTaskSubmitClickListener implements View.OnClickListener {
    final SavoringCreditForTaskActivity activity;

    SavoringCreditForTaskSubmitClickListener(SavoringCreditForTaskActivity paramSavoringCreditForTaskActivity) {
        this.activity = paramSavoringCreditForTaskActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400())
            IntentNavigator.startNewUserInfoActivity(this.activity, 0);
    }
}
