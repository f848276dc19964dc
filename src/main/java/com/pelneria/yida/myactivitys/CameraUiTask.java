package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.CameraManager;

/**
 * Opens the camera on the UI thread, the front one when the device has it; onOpened then starts
 * the preview.
 */
class CameraUiTask implements Runnable {
    final CameraStartThread thread;

    CameraUiTask(CameraStartThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Passes 1 as the camera choice; thread.activity must be set before this runs.
        CameraManager.getInstance(thread.activity).openCamera(thread.activity, 1);
    }
}
