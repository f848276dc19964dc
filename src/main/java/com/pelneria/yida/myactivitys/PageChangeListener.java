package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.UpgradeDialog;

/**
 * Upgrade dialog listener.
 * On confirm, starts the update service.
 */
class PageChangeListener implements UpgradeDialog.UpgradeListener {

    final NewHomeActivity activity;

    PageChangeListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int apkSize) {
        // apkSize is not used; confirming always starts the update service.
        activity.startUpdateService();
    }
}
