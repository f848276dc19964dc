/*
 * Shows a long toast on the favorite task's activity confirming the favorite; FavoriteCountTask
 * posts it to the UI thread.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class FavoriteToastRunnable implements Runnable {
    final FavoriteCountTask task;

    FavoriteToastRunnable(FavoriteCountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.activity, "收藏成功", Toast.LENGTH_LONG).show();
    }


}
