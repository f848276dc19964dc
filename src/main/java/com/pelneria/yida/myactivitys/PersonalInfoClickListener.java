/*
 * Starts PersionalImfActivity for signed-in users. When the session's visitor flag is "yes", it
 * logs two tracker events tagged "首页" and shows a LoginDialog instead.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

class PersonalInfoClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    PersonalInfoClickListener(NewHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Visitors are sent to log in rather than reaching PersionalImfActivity.
        if (activity.userSession.getVisitor().equals("yes")) {
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(activity.getApplicationContext());
            tracker.trackOutfitAction("首页");
            tracker.trackRegisterStart("首页");
            LoginDialog loginDialog = new LoginDialog(activity, "shopping");
            loginDialog.showDialog();
        } else {
            Intent intent = new Intent(activity, PersionalImfActivity.class);
            activity.startActivity(intent);
        }
    }
}
