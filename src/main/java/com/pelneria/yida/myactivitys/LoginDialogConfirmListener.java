package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

import com.pelneria.yida.util.ViewHelper;

/**
 * Dialog confirm listener: dismisses the dialog and exits the app
 * unless the tap came too quickly.
 */
class LoginDialogConfirmListener implements DialogInterface.OnClickListener {

    final NewHomeActivity activity;

    LoginDialogConfirmListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when a rapid tap skips the exit.
        dialog.dismiss();
        // A second tap within the 400 window is ignored, so the app is not asked to exit twice.
        if (ViewHelper.isRapidTap400()) {
            return;
        }
        activity.exitApp();
    }
}
