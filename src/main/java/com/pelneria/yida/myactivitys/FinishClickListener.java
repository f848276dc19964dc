/*
 * Closes NewUserInfoActivity through finish() on any click, with no other step before it.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NewUserInfoActivity activity;

    FinishClickListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        this.activity.finish();
    }
}
