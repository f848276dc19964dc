/*
 * Click listener that hides the keyboard on every tap. Unless ViewHelper judges the tap too soon
 * after an earlier one, it then opens the style chooser.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class UserInfoCheckedClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCheckedClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        if (ViewHelper.isRapidTap400()) return;
        activity.openStyleChooser();
    }
}
