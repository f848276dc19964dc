/*
 * Opens the friend club screen from the credit screen through IntentNavigator, but only for taps
 * that pass the rapid-tap guard.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SavoringCreditOpenClickListener implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditOpenClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400())
            IntentNavigator.startFriendClubForNewActivity(this.activity);
    }
}
