/*
 * Switches NewHomeActivity to NewHomeFragment on each click. The tag goes to currentFragTag and
 * BaseApplication.deviceId, where HomeNavClickListener reads it; then the fragment is switched and
 * shown and setSedChecked marks the tab.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

class NewHomeTabClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    NewHomeTabClickListener(NewHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {


        activity.currentFragTag = "NewHomeFragment";
        BaseApplication.deviceId = "NewHomeFragment";
        activity.switchFragment("NewHomeFragment");
        activity.showFragment(activity.newHomeFragment, "NewHomeFragment");
        activity.bottomNavigation.setSedChecked(true);
    }
}
