/*
 * Click listener on the registration screen that moves the activity's pager to page index 1 with a
 * smooth scroll.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ChoiceOneClickListener implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    ChoiceOneClickListener(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.pager.smoothScrollToPage(1);
    }
}
