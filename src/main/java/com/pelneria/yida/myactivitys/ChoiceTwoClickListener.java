/*
 * Click listener on the registration screen that moves the activity's pager to page index 2 with a
 * smooth scroll.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ChoiceTwoClickListener implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    ChoiceTwoClickListener(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.pager.smoothScrollToPage(2);
    }
}
