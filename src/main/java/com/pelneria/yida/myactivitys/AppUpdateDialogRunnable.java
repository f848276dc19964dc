package com.pelneria.yida.myactivitys;

/**
 * Runnable that shows the upgrade dialog on the UI thread.
 */
class AppUpdateDialogRunnable implements Runnable {

    private final String info;
    final AppUpdateChecker parent;

    AppUpdateDialogRunnable(AppUpdateChecker parent, String info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        // Reaches the activity through the checker that created this runnable.
        parent.activity.showUpgradeDialog(info);
    }
}
