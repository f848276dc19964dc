/*
 * Click listener whose only effect is to hide the keyboard of the user info activity when its view
 * is tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class UserInfoRefreshClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoRefreshClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.hideKeyboard();
    }
}
