/*
 * Hides the keyboard, then opens the avatar picker unless ViewHelper.isRapidTap400 reports a
 * repeat tap that came too fast.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class PageNavOrSkipClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    PageNavOrSkipClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.hideKeyboard();
        // The keyboard is hidden even when a fast repeat tap is rejected here.
        if(!ViewHelper.isRapidTap400()) {
            this.activity.openAvatarPicker();
        }
    }
}
