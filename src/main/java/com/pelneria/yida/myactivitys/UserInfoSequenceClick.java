/*
 * Click listener that hides the keyboard and then opens the area selection dialog of the user info
 * activity.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class UserInfoSequenceClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoSequenceClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.showAreaDialog();
    }
}
