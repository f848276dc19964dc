/*
 * Resets NewHomeSelectActivity's filters and closes the screen. The listener sets its eight
 * h-prefixed fields (type, scene, category, source, both price bounds, body and style) to empty
 * strings before calling finishWithResult, so that call sees only cleared values.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class HomeSelectResetClickListener implements View.OnClickListener {
    final NewHomeSelectActivity activity;

    HomeSelectResetClickListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.htype = "";
        activity.hscene = "";
        activity.hcategory = "";
        activity.hsource = "";
        activity.hlowPrice = "";
        activity.hhighPrice = "";
        activity.hbody = "";
        activity.hstyle = "";
        activity.finishWithResult();
    }
}
