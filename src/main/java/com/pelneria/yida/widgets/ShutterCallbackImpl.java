/*
 * Shutter callback that CameraManager passes to takePicture; it only writes a log line when the
 * shutter fires.
 */
package com.pelneria.yida.widgets;

import android.hardware.Camera;
import android.util.Log;

class ShutterCallbackImpl implements Camera.ShutterCallback {
    final CameraManager manager;

    ShutterCallbackImpl(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShutter() {
        Log.i("msg", "myShutterCallback:onShutter...");
    }
}
