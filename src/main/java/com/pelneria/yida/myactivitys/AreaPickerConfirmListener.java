/*
 * On the dialog button, writes the area name at areaWheel's current index into areaContent and
 * closes the dialog, so areaNames needs an entry for every wheel position.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class AreaPickerConfirmListener implements DialogInterface.OnClickListener {
    final NewUserInfoActivity activity;

    AreaPickerConfirmListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        this.activity.areaContent.setText(this.activity.areaNames[this.activity.areaWheel.getCurrentItem()]);
        param.dismiss();
    }
}
