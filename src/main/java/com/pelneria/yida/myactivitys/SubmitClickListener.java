/*
 * Hides the keyboard, then calls showGenderPicker on the activity; the clicked view is not read.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    SubmitClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.hideKeyboard();
        this.activity.showGenderPicker();
    }
}
