/*
 * Switches NewHomeActivity to HomeFragment on every click, with no checked-tab guard. It stores
 * the tag in currentFragTag and BaseApplication.deviceId, switches and shows the fragment, then
 * calls setFthChecked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

class HomeTabClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    HomeTabClickListener(NewHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.currentFragTag = "HomeFragment";
        BaseApplication.deviceId = "HomeFragment";
        activity.switchFragment("HomeFragment");
        activity.showFragment(activity.homeFragment, "HomeFragment");
        activity.bottomNavigation.setFthChecked(true);


    }
}
