/*
 * Routes action strings from the camera bottom bar to CameraActivity, calling one activity method
 * per recognized string. The listener keeps no state besides the activity it was built with.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CameraBtmLayout;

/**
 * Handles bottom camera control actions for capture, cancel, album, and switch.
 */
class CameraBottomActionListener implements CameraBtmLayout.CameraBtmLayoutListener {
    final CameraActivity activity;

    CameraBottomActionListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String action) {
        // Checks run in order and stop at the first match. "light" and any string matching none of
        // the cases cause no call at all.
        if (ViewHelper.isEqualNonEmpty(action, "cancel")) {
            activity.exitActivity();
        } else if (ViewHelper.isEqualNonEmpty(action, "abulm")) {
            activity.onAlbumClicked();
        } else if (ViewHelper.isEqualNonEmpty(action, "fz")) {
            activity.switchCamera();
        } else if (ViewHelper.isEqualNonEmpty(action, "light")) {
            //什么也不做
        } else if (ViewHelper.isEqualNonEmpty(action, "pz")) {
            activity.onShutterClicked();
        }
    }
}
