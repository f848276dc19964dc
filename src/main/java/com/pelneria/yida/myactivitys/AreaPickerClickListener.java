/*
 * Forwards a click on its view to showStyleHint of the NewUserInfoActivity it was built with; the
 * clicked view itself is never read.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class AreaPickerClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    AreaPickerClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.showStyleHint();
    }
}
