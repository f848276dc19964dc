/*
 * Dialog button handler for the user info screen that only closes the dialog it was pressed on,
 * whichever button was used.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    DialogDismissListener2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
