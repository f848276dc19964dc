/*
 * Opens the find-friends page from the side menu for signed-in users. It logs the menu click,
 * clears the selected flag on every menu item, records the tag, switches to and shows the
 * find-friend fragment, and settles the menu. Visitors instead get a registration-start event and
 * the login dialog.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.LeftMenuItemModel;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

/**
 * Click listener for "Find Friends" left-menu item.
 */
class FindFriendsClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    FindFriendsClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A visitor value of "yes" sends the tap to the login path; equals is called on
        // getVisitor's result, so it must not be null here.
        if (!activity.userSession.getVisitor().equals("yes")) {
            ZhugeTracker zhugeTracker = new ZhugeTracker();
            zhugeTracker.setContext(activity);
            zhugeTracker.trackMenuClick("找朋友");

            for (int i = 0; i < activity.menuItems.size(); i++) {
                ((LeftMenuItemModel) activity.menuItems.get(i)).setFlag(false);
            }

            activity.currentFragTag = "FindFriendFragment";
            BaseApplication.deviceId = "FindFriendFragment";
            activity.switchFragment("FindFriendFragment");
            activity.showFragment(activity.findFriendFragment, "FindFriendFragment");
            activity.settleMenu(true);
        } else {
            ZhugeTracker lzTracker = new ZhugeTracker();
            lzTracker.setContext(activity.getApplicationContext());
            lzTracker.trackRegisterStart("首页");
            LoginDialog dialog = new LoginDialog(activity, "shopping");
            dialog.showDialog();
        }
    }
}
