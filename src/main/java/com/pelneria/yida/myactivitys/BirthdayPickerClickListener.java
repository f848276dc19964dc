/*
 * Forwards a click to showStyleHint, the same action the area and sex picker listeners take; the
 * view argument is not read.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class BirthdayPickerClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    BirthdayPickerClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.showStyleHint();
    }
}
