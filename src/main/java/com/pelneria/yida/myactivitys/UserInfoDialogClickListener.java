package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

/**
 * A dialog listener that shows the area chosen on the wheel and closes the
 * dialog.
 */
class UserInfoDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final UserInfoActivity activity;

    UserInfoDialogClickListener(UserInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Uses the wheel's current index as an index into areas, so the wheel must be filled from
        // the same array.
        activity.area_content_textview.setText(activity.areaArray[activity.areaView.getCurrentItem()]);
        dialog.dismiss();
    }

}
