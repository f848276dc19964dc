/*
 * Click listener that ends its MiddleActivity with finish() whenever the bound view is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final MiddleActivity activity;

    DismissOnClickListener(MiddleActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
