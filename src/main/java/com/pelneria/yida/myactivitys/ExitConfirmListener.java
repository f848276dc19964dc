/*
 * Exit-confirmation handler that dismisses the dialog, stops the login activity's access token
 * tracker if one is set, finishes the activity and ends the whole process.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ExitConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any exception from stopping the tracker is swallowed, so the finish and exit below still
        // run.
        try {
            if (this.activity.accessTokenTracker != null) {
                this.activity.accessTokenTracker.stopTracking();
            }
        } catch (Exception e) {
        }
        this.activity.finish();
        System.exit(0);
    }
}
