/*
 * Dialog button listener for LoginActivity that closes the dialog whose button was pressed,
 * whatever button index arrives.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DismissDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
