/*
 * Click listener that closes the user info activity when its bound view is tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final UserInfoActivity activity;

    FinishClickListener2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
