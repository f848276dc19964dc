/*
 * Click listener for the registration submit button. Each tap calls the activity's
 * submitRegistration, with no checks of its own.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class RegistButtonClickListener implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    RegistButtonClickListener(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.submitRegistration();
    }
}
