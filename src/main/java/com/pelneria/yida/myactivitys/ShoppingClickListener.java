/*
 * Click handler that puts the picture chooser behind login. When configHelper.getVisitor() returns
 * "yes", a LoginDialog tagged "shopping" opens; otherwise showPicChooser runs. Any exception, such
 * as the NullPointerException from a null visitor value, is printed and the click is ignored.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.widgets.LoginDialog;

class ShoppingClickListener implements View.OnClickListener {
    final FashClubCmmtActivity activity;

    ShoppingClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.configHelper.getVisitor().equals("yes")) {
                LoginDialog dialog = new LoginDialog(activity, "shopping");
                dialog.showDialog();
            } else {
                activity.showPicChooser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
