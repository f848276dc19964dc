/*
 * Warns while a nickname is typed if its rendered width passes the activity's maxNameWidth.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NameLengthWatcher implements TextWatcher {
    final NewUserInfoActivity activity;

    NameLengthWatcher(NewUserInfoActivity param) {
        this.activity = param;
    }

    @Override
    public void afterTextChanged(Editable param) {
    }

    @Override
    public void beforeTextChanged(CharSequence param, int arg2, int arg3, int arg4) {
    }

    @Override
    public void onTextChanged(CharSequence param, int arg2, int arg3, int arg4) {
        // Compares pixel width, not character count: measureText uses the edit's own Paint, so the
        // limit depends on font and text size. The text is not cut, and a short toast (duration 0)
        // appears on every change while it stays too wide.
        if (this.activity.nicknameEdit.getPaint().measureText(param.toString()) > this.activity.maxNameWidth) {
            Toast.makeText(this.activity, "字数太多请重新输入,请不要超过7个汉字", 0).show();
        }
    }
}
