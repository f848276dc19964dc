/*
 * Copies the gender name at genderWheel's current index into sexContent, then dismisses the
 * dialog; genderNames needs an entry for every wheel position.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class GenderPickerConfirmListener implements DialogInterface.OnClickListener {
    final NewUserInfoActivity activity;

    GenderPickerConfirmListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        this.activity.sexContent.setText(this.activity.genderNames[this.activity.genderWheel.getCurrentItem()]);
        param.dismiss();
    }
}
