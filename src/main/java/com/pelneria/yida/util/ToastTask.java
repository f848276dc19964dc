/*
 * Shows the stored message as a long toast; MsgUtils posts it with runOnUiThread so it runs on the
 * UI thread.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.widget.Toast;

class ToastTask implements Runnable {
    private final Context context;
    private final String message;

    ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
