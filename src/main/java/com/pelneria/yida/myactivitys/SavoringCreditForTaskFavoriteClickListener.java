/*
 * Shows a popup on the credit task screen about the points a first favorite earns, once the
 * rapid-tap guard lets the tap through.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SavoringCreditForTaskFavoriteClickListener implements View.OnClickListener {
    final SavoringCreditForTaskActivity activity;

    SavoringCreditForTaskFavoriteClickListener(SavoringCreditForTaskActivity paramSavoringCreditForTaskActivity) {
        this.activity = paramSavoringCreditForTaskActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400())
            IntentNavigator.showPopupDialog(this.activity, "第一次收藏搭配，单品获得30积分");
    }
}
