/*
 * Runnable that starts a camera preview for the activity held by its PopupHolder, passing that
 * activity and the value 1.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.CameraManager;

class DelayedPopupTask implements Runnable {
    final PopupHolder outer;

    DelayedPopupTask(PopupHolder outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        CameraManager.getInstance(this.outer.activity).startPreview(this.outer.activity, 1);
    }
}
