/*
 * Reloads comments when its view is clicked, through activity.loadComments on the detail activity.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final NewNewMatchDressDetailActivity activity;

    RefreshClickListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadComments();
    }
}
