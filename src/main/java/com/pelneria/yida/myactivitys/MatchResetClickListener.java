/*
 * Clears six of NewHomeSelectForMatchActivity's h-prefixed filter fields to empty strings and then
 * calls finishWithResult. This activity has no price fields to reset.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MatchResetClickListener implements View.OnClickListener {
    final NewHomeSelectForMatchActivity activity;

    MatchResetClickListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.htype = "";
        activity.hscene = "";
        activity.hcategory = "";
        activity.hsource = "";
        activity.hbody = "";
        activity.hstyle = "";
        activity.finishWithResult();
    }
}
