/*
 * Shows a popup on the credit screen about the points earned for sharing to WeChat, once the
 * rapid-tap guard lets the tap through.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SavoringCreditShareHintClickListener
        implements View.OnClickListener {
    final SavoringCreditActivity activity;

    SavoringCreditShareHintClickListener(SavoringCreditActivity paramSavoringCreditActivity) {
        this.activity = paramSavoringCreditActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400())
            IntentNavigator.showPopupDialog(this.activity, "分享任意搭配，单品给微信好友或者朋友圈，都可以得100点积分哦");
    }
}
