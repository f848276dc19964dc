/*
 * Dialog button handler that only closes the dialog; the held activity plays no part in the click.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

/**
 * Dialog click listener that only dismisses the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final NewHomeActivity activity;

    DialogDismissListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
