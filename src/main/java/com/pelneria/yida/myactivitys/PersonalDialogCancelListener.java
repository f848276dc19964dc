/*
 * Dismisses the dialog it is attached to, whichever button index arrives, and leaves the
 * activity's fields untouched.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class PersonalDialogCancelListener implements DialogInterface.OnClickListener {
    final PersionalImfActivity activity;

    PersonalDialogCancelListener(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        param.dismiss();
    }
}
