/*
 * Click listener that hides the keyboard first, even on a tap ViewHelper rejects as too rapid.
 * Otherwise it goes on to open the avatar picker.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class UserInfoGuardedClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoGuardedClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        if (ViewHelper.isRapidTap400()) return;
        activity.openAvatarPicker();
    }
}
