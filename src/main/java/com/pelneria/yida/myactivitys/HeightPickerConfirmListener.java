/*
 * Writes the chosen height with a " cm" suffix into the shared static highText and closes the
 * dialog, e.g. entry "170" shows as "170 cm"; PersonalInfoSaveTask strips that suffix again before
 * upload.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class HeightPickerConfirmListener implements DialogInterface.OnClickListener {
    final PersionalImfActivity activity;

    HeightPickerConfirmListener(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        PersionalImfActivity.highText.setText(this.activity.heightNames[this.activity.heightWheel.getCurrentItem()] + " cm");
        param.dismiss();
    }
}
