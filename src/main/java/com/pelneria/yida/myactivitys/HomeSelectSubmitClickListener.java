/*
 * Each click calls NewHomeSelectActivity.confirmPrice directly. Unlike the editor-action
 * listeners, it applies no rapid-tap check.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class HomeSelectSubmitClickListener implements View.OnClickListener {
    final NewHomeSelectActivity activity;

    HomeSelectSubmitClickListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.confirmPrice();
    }
}
