/*
 * Opens the credit detail screen from the credit screen with argument 0 through IntentNavigator,
 * once the rapid-tap guard lets the tap through.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SavoringCreditInfoClickListener
        implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditInfoClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400())
            IntentNavigator.startSavoringCreditForDetailActivity(this.activity, 0);
    }
}
