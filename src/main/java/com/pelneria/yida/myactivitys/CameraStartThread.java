/*
 * Background thread whose only job is to post a CameraUiTask back onto the activity's UI thread.
 */
package com.pelneria.yida.myactivitys;

class CameraStartThread extends Thread {

    final CameraActivity activity;

    CameraStartThread(CameraActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.runOnUiThread(new CameraUiTask(this));
    }
}
