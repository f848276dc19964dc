/*
 * Second female option. Like the first, it stores "女" as the registration sex and then has the
 * activity redraw the gender choice.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FemaleSelectClickListener2 implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    FemaleSelectClickListener2(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.sex = "女";
        this.activity.updateGenderSelection();
    }
}
