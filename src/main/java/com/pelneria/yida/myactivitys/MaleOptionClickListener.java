/*
 * Click listener that sets the registration sex to "男" and then has the activity refresh its
 * gender-selection views.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MaleOptionClickListener implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    MaleOptionClickListener(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.sex = "男";
        this.activity.updateGenderSelection();
    }
}
