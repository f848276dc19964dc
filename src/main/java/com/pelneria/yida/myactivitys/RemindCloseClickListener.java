/*
 * Closes the reminder screen on any tap, with no rapid-tap check and no result code set.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class RemindCloseClickListener implements View.OnClickListener {
    final RemindActivity activity;

    RemindCloseClickListener(RemindActivity paramRemindActivity) {
        this.activity = paramRemindActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
