/*
 * Closes NewHomeSelectForMatchActivity on click by calling finish directly, without the
 * finishWithResult step that the reset listener uses.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MatchFinishClickListener implements View.OnClickListener {
    final NewHomeSelectForMatchActivity activity;

    MatchFinishClickListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.finish();
    }
}
