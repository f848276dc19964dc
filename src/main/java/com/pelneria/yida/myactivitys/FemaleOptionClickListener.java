/*
 * Click listener that sets the registration sex to "女" and then has the activity refresh its
 * gender-selection views.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FemaleOptionClickListener implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    FemaleOptionClickListener(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.sex = "女";
        this.activity.updateGenderSelection();
    }
}
