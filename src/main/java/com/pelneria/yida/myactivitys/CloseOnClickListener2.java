/*
 * Click listener that closes the MiddleActivity it was built with, calling finish() on any click.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CloseOnClickListener2 implements View.OnClickListener {
    final MiddleActivity activity;

    CloseOnClickListener2(MiddleActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
