/*
 * Reacts to a navigation click in NewHomeActivity according to the session. Visitors have the tab
 * that was showing checked again, two tracker events sent and a RegisterLoginDialog shown.
 * Signed-in users are switched to the MyClothBoxFragment tab. The current tab is read from
 * BaseApplication.deviceId, which the other tab listeners set when they switch fragments.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.RegisterLoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

class HomeNavClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    HomeNavClickListener(NewHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.userSession.getVisitor().equals("yes")) {
            // Visitors stay on the current page, so the tab matching the tag in
            // BaseApplication.deviceId is checked again. A tag other than these three re-checks
            // nothing.
            if (ViewHelper.isEqualNonEmpty(BaseApplication.deviceId, "NewHomeFragment")) {
                activity.bottomNavigation.setFstChecked(true);
            } else if (ViewHelper.isEqualNonEmpty(BaseApplication.deviceId, "SingleFragment")) {
                activity.bottomNavigation.setSedChecked(true);
            } else if (ViewHelper.isEqualNonEmpty(BaseApplication.deviceId, "HomeFragment")) {
                activity.bottomNavigation.setFthChecked(true);
            }
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(activity.getApplicationContext());
            tracker.trackOutfitAction("首页");
            tracker.trackRegisterStart("首页");
            RegisterLoginDialog registerLoginDialog = new RegisterLoginDialog(activity, "shopping");
            registerLoginDialog.showDialog();
        } else {
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(activity);
            tracker.trackMenuClick("我的");

            // Same order as the other tab listeners: store the tag, switch, show, then check the
            // tab.
            activity.currentFragTag = "MyClothBoxFragment";
            BaseApplication.deviceId = "MyClothBoxFragment";
            activity.switchFragment("MyClothBoxFragment");
            activity.showFragment(activity.myClothBoxFragment, "MyClothBoxFragment");
            activity.bottomNavigation.setFveChecked(true);


        }
    }
}
