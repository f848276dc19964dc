/*
 * Writes the chosen weight with a " kg" suffix into the shared static weightText and closes the
 * dialog, e.g. "60" shows as "60 kg"; PersonalInfoSaveTask strips the suffix before upload.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class WeightPickerConfirmListener implements DialogInterface.OnClickListener {
    final PersionalImfActivity activity;

    WeightPickerConfirmListener(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        PersionalImfActivity.weightText.setText(this.activity.weightNames[this.activity.weightWheel.getCurrentItem()] + " kg");
        param.dismiss();
    }
}
