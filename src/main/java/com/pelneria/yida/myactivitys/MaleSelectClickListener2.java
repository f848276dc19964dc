/*
 * Second male option. Like the first, it stores "男" as the registration sex and then has the
 * activity redraw the gender choice.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MaleSelectClickListener2 implements View.OnClickListener {
    final RegistNewInfoActivity activity;

    MaleSelectClickListener2(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onClick(View view) {
        this.activity.sex = "男";
        this.activity.updateGenderSelection();
    }
}
