/*
 * Dismisses its dialog on any button press and leaves ChangeStyleActivity's state unchanged.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class StyleDialogCancelListener implements DialogInterface.OnClickListener {
    final ChangeStyleActivity activity;

    StyleDialogCancelListener(ChangeStyleActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        param.dismiss();
    }
}
