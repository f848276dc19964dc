/*
 * Confirm handler for the sex picker dialog. It copies the sexArray entry at the picker's current
 * item into the sex text view, then closes the dialog.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class UserInfoPickerConfirm implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    UserInfoPickerConfirm(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sex_content_textview.setText(activity.sexArray[activity.sexView.getCurrentItem()]);
        dialog.dismiss();
    }
}
