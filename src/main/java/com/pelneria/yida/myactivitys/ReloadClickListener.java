/*
 * Click handler that asks MaterialActivity to load its next page each time the view is tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MaterialActivity activity;

    ReloadClickListener(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadNextPage();
    }
}
