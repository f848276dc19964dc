/*
 * Switches NewHomeActivity to the FashionClubFragment tab when clicked. It records the tag in
 * currentFragTag and in the shared BaseApplication.deviceId, tracks the event, then switches and
 * shows the fragment.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

class FashionClubTabClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    FashionClubTabClickListener(NewHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if askTab is already checked, so repeated taps neither track the event
        // again nor repeat the switch.
        if (!activity.bottomNavigation.isIdChecked(activity.bottomNavigation.askTab.getId())) {
            activity.trackTabEvent(0, "问搭配首页");
            activity.currentFragTag = "FashionClubFragment";
            BaseApplication.deviceId = "FashionClubFragment";
            activity.switchFragment("FashionClubFragment");
            activity.showFragment(activity.fashionClubFragment, "FashionClubFragment");
            activity.bottomNavigation.setTidChecked(true);
        }


    }
}
