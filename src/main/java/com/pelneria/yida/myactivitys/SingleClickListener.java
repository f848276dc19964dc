/*
 * Switches the home activity to the single-item fragment. It records the tag in the activity and
 * in BaseApplication.deviceId, switches to and shows the fragment, then marks the bottom
 * navigation's first entry as checked, leaving the side menu untouched.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

/**
 * Click listener for the "Single" (single item) tab in the home content.
 */
class SingleClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    SingleClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentFragTag = "SingleFragment";
        BaseApplication.deviceId = "SingleFragment";
        activity.switchFragment("SingleFragment");
        activity.showFragment(activity.singleFragment, "SingleFragment");
        activity.bottomNavigation.setFstChecked(true);
    }
}
