/*
 * Opens the orders page from the side menu for signed-in users, following the other menu handlers:
 * log the click, clear every item's flag, switch to and show the order fragment, and settle the
 * menu. It then zeroes a per-user counter in the session, refreshes the message badge, and reloads
 * the home fragment if it is visible. Visitors get the login dialog instead.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.LeftMenuItemModel;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

/**
 * Click listener for "My Orders" left-menu item.
 */
class OrderClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    OrderClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userSession.getVisitor().equals("yes")) {
            ZhugeTracker zhugeTracker = new ZhugeTracker();
            zhugeTracker.setContext(activity);
            zhugeTracker.trackMenuClick("订单");

            for (int i = 0; i < activity.menuItems.size(); i++) {
                ((LeftMenuItemModel) activity.menuItems.get(i)).setFlag(false);
            }

            activity.currentFragTag = "OrderFragment";
            BaseApplication.deviceId = "OrderFragment";
            activity.switchFragment("OrderFragment");
            activity.showFragment(activity.orderFragment, "OrderFragment");
            activity.settleMenu(true);

            // reset the stored order counter for this user
            String uid = activity.userSession.getUsrid();
            // The key is "l" followed by the user id, for example "l42" for id 42; it is removed,
            // then written as "0", before refreshMessageBadge runs.
            activity.userSession.removeKey("l" + uid);
            activity.userSession.putPref("l" + uid, "0");
            activity.refreshMessageBadge();
            if (activity.homeFragment != null && !activity.homeFragment.isHidden()) {
                activity.homeFragment.onReload();
            }
        } else {
            ZhugeTracker lzTracker = new ZhugeTracker();
            lzTracker.setContext(activity.getApplicationContext());
            lzTracker.trackOutfitAction("首页");
            lzTracker.trackRegisterStart("首页");
            LoginDialog dialog = new LoginDialog(activity, "shopping");
            dialog.showDialog();
        }
    }
}
