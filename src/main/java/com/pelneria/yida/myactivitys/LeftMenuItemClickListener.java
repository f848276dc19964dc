/*
 * Handles taps on the left navigation list. Each tap first refreshes the cached user level, clears
 * every item's selected flag and redraws the list; the tap itself is acted on only while the touch
 * mask is shown. Positions 0, 1 and 3 record the fragment tag in the activity and in
 * BaseApplication.deviceId, switch to and show the matching fragment, and settle the menu.
 * Positions 2 and 4 either prompt visitors to log in or only log a menu click.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.LeftMenuItemModel;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

/**
 * Click listener for the left-sliding navigation menu items.
 * Switches main fragments based on menu selection.
 */
class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {

    final NewHomeActivity activity;

    LeftMenuItemClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read again on every tap so the level matches the current session.
        activity.userLevel = activity.userSession.getLevel();
        for (int i = 0; i < activity.menuItems.size(); i++) {
            ((LeftMenuItemModel) activity.menuItems.get(i)).setFlag(false);
        }
        // Redraws after clearing so no row stays highlighted; this happens even when the mask
        // check below skips the tap.
        activity.menuAdapter.notifyDataSetChanged();

        // While the touch mask is hidden, a tap clears the highlight but changes no fragment.
        if (activity.touchMask.isShown()) {
            // Positions 4 and 2 run the same branch: visitors get the outfit and registration
            // events plus the login dialog, while signed-in users get only a menu-click event and
            // no fragment change.
            if (position == 4) {
                if (activity.userSession.getVisitor().equals("yes")) {
                    ZhugeTracker lzTracker = new ZhugeTracker();
                    lzTracker.setContext(activity.getApplicationContext());
                    lzTracker.trackOutfitAction("首页");
                    lzTracker.trackRegisterStart("首页");
                    LoginDialog dialog = new LoginDialog(activity, "shopping");
                    dialog.showDialog();
                } else {
                    ZhugeTracker zhugeTracker = new ZhugeTracker();
                    zhugeTracker.setContext(activity);
                    zhugeTracker.trackMenuClick("衣橱");

                }

            } else if (position == 3) {
                // 单品匹配
                activity.currentFragTag = "SigleMatchFragment";
                // Each fragment branch writes the tag in the same order: the activity field, then
                // the static deviceId, then switchFragment before showFragment.
                BaseApplication.deviceId = "SigleMatchFragment";
                activity.switchFragment("SigleMatchFragment");
                activity.showFragment(activity.singleMatchFragment, "SigleMatchFragment");
                activity.settleMenu(true);
            } else if (position == 2) {

                if (activity.userSession.getVisitor().equals("yes")) {

                    ZhugeTracker lzTracker = new ZhugeTracker();
                    lzTracker.setContext(activity.getApplicationContext());
                    lzTracker.trackOutfitAction("首页");
                    lzTracker.trackRegisterStart("首页");
                    LoginDialog dialog = new LoginDialog(activity, "shopping");
                    dialog.showDialog();
                } else {
                    ZhugeTracker zhugeTracker = new ZhugeTracker();
                    zhugeTracker.setContext(activity);
                    zhugeTracker.trackMenuClick("衣橱");

                }
            } else if (position == 0) {
                ZhugeTracker zhugeTracker = new ZhugeTracker();
                zhugeTracker.setContext(activity);
                zhugeTracker.trackMenuClick("首页");

                activity.currentFragTag = "HomeFragment";
                BaseApplication.deviceId = "HomeFragment";
                activity.switchFragment("HomeFragment");
                activity.showFragment(activity.homeFragment, "HomeFragment");
                activity.settleMenu(true);
            } else if (position == 1) {
                ZhugeTracker zhugeTracker = new ZhugeTracker();
                zhugeTracker.setContext(activity);
                zhugeTracker.trackMenuClick("广场");

                activity.currentFragTag = "SquareFragment";
                BaseApplication.deviceId = "SquareFragment";
                activity.switchFragment("SquareFragment");
                activity.showFragment(activity.squareFragment, "SquareFragment");
                activity.settleMenu(true);

            }

        }

    }
}
