/*
 * Receives the JPEG bytes from CameraManager.takePicture and hands them, with the manager's
 * current cameraId, to its stored CameraCallback.
 */
package com.pelneria.yida.widgets;

import android.hardware.Camera;
import android.util.Log;

class PictureCallbackImpl implements Camera.PictureCallback {
    final CameraManager manager;

    PictureCallbackImpl(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("msg", "myJpegCallback:onPictureTaken...");
        // A null buffer is dropped without any callback.
        if (null != data) {
            manager.callback.onPictureTaken(data, manager.cameraId);
        }
    }
}
