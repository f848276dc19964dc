package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * A listener that hides the keyboard and shows the gender dialog.
 */
class UserInfoSaveClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoSaveClickListener(UserInfoActivity activity) {

        this.activity = activity;
    }

    /**
     * Despite the class name, this shows the gender dialog after hiding the keyboard.
     */
    @Override
    public void onClick(View v) {

        activity.hideKeyboard();
        activity.showGenderDialog();

    }

}
