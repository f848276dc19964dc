/*
 * Handles the settings entry in the side menu by logging the menu click and opening
 * SettingActivity. Unlike the other menu handlers, it neither checks visitor status nor changes
 * fragments or menu flags.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.widgets.ZhugeTracker;

/**
 * Click listener for the "Settings" left-menu item.
 */
class SettingsClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    SettingsClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZhugeTracker zhugeTracker = new ZhugeTracker();
        zhugeTracker.setContext(activity);
        zhugeTracker.trackMenuClick("设置");

        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
