/*
 * Click listener that starts submitting the user's profile from the user info activity when its
 * view is tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class UserInfoActionClick implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoActionClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitProfile();
    }
}
