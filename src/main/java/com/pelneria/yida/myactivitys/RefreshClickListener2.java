/*
 * Only hides the keyboard when its view is clicked; nothing else happens on the tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final NewUserInfoActivity activity;

    RefreshClickListener2(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.hideKeyboard();
    }
}
