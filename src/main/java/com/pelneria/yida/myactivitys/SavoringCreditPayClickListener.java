/*
 * Opens the credit task screen from the credit screen, passing the activity's four task status
 * fields and request code 505, and drops rapid repeat taps. The status fields are read at tap
 * time, not when the listener is built.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SavoringCreditPayClickListener
        implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditPayClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400())
            IntentNavigator.startSavoringCreditForTaskActivity(this.activity, this.activity.publishTopicStatus, this.activity.pickupStatus, this.activity.joinDiscussionStatus, this.activity.userInfoStatus, 505);
    }
}
