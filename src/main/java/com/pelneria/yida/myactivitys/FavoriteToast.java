/*
 * Shows the "saved to favorites" long toast on the UI thread, using the activity held by the
 * PickupCountLoader that posted it.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class FavoriteToast implements Runnable{
    final PickupCountLoader task;

    FavoriteToast(PickupCountLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "收藏成功", Toast.LENGTH_LONG).show();
    }
}
