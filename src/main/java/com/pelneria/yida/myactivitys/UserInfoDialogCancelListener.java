/*
 * Dismisses its dialog on any button press and leaves NewUserInfoActivity's state unchanged.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class UserInfoDialogCancelListener implements DialogInterface.OnClickListener {
    final NewUserInfoActivity activity;

    UserInfoDialogCancelListener(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface param, int arg2) {
        param.dismiss();
    }
}
