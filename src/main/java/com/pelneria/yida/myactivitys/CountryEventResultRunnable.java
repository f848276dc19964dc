/*
 * Runs on the UI thread with an SMSSDK result. It first dismisses the activity's loading dialog if
 * that dialog is showing, then either parses the zone rules or reports failure.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class CountryEventResultRunnable implements Runnable {
    final CountryEventHandler handler;
    private final int code;
    private final Object data;

    CountryEventResultRunnable(CountryEventHandler handler, int code, Object data) {
        this.handler = handler;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        if (handler.task.activity.loadingDialog != null && handler.task.activity.loadingDialog.isShowing()) {
            handler.task.activity.loadingDialog.dismiss();
        }
        // A code of -1 is taken as success, with data cast to a list of maps. Any other code
        // expects data to be a Throwable; it is printed, a toast is shown and the activity
        // finishes.
        if (code == -1) {
            handler.task.activity.parseZoneRules((ArrayList<HashMap<String, Object>>) data);
        } else {
            ((Throwable) data).printStackTrace();
            Toast.makeText(handler.task.activity, "error", Toast.LENGTH_SHORT).show();
            handler.task.activity.finish();
        }
    }
}
