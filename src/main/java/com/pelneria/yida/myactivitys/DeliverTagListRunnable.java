/*
 * UI-thread step of BuildTagListTask that passes the built tag list to the activity's
 * fourPageAdapter through setPages. It does nothing when that adapter is null.
 */
package com.pelneria.yida.myactivitys;

import java.util.List;

class DeliverTagListRunnable implements Runnable {
    final BuildTagListTask task;
    private final List tags;

    DeliverTagListRunnable(BuildTagListTask buildTagListTask, List list) {
        this.task = buildTagListTask;
        this.tags = list;
    }

    public void run() {
        if (this.task.activity.fourPageAdapter != null) {
            this.task.activity.fourPageAdapter.setPages(this.tags);
        }
    }
}
