/*
 * Click listener that smooth-scrolls the registration pager to page index 3 and, in the same tap,
 * starts the activity's background task.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ChoiceThreeClickListener implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    ChoiceThreeClickListener(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.pager.smoothScrollToPage(3);
        this.activity.startBackgroundTask();
    }
}
