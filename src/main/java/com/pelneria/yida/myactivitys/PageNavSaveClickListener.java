/*
 * Hides the keyboard and then shows the area picker; unlike the other navigation listeners it has
 * no check against fast repeat taps.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class PageNavSaveClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    PageNavSaveClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.hideKeyboard();
        this.activity.showAreaPicker();
    }
}
