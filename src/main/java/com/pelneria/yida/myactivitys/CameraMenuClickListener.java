/*
 * A click listener that stores a CameraActivity.MenuClickListener handler, but its onClick body is
 * empty, so a click changes nothing.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CameraMenuClickListener implements View.OnClickListener {
    final CameraActivity.MenuClickListener cameraClickHandler;

    CameraMenuClickListener(CameraActivity.MenuClickListener cameraClickHandler) {
        this.cameraClickHandler = cameraClickHandler;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
