/*
 * Applies a nickname typed into the personal-info dialog, or reopens the dialog when the name is
 * empty or rejected.
 */
package com.pelneria.yida.myactivitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

class NicknameDialogConfirmListener implements DialogInterface.OnClickListener {
    final PersionalImfActivity activity;

    NicknameDialogConfirmListener(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg2) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing here.
        if (arg2 == -1) {
            EditText editText = (EditText)this.activity.dialogView.findViewById(R.id.perisional_nickname_edittext_id);
            editText.setTextSize(BaseApplication.offsetX);
            String name = editText.getText().toString();
            // A true result from checkNickname means rejection: the name is applied only when it
            // is non-empty and this result is false.
            boolean isValid = this.activity.checkNickname(name, editText);
            if ((!TextUtils.isEmpty(name)) && (!isValid)) {
                PersionalImfActivity.nameText.setText(name);
            } else {
                // Builds a new dialog with a fresh view but the same listener, so the user is
                // asked again until an accepted name is confirmed.
                new AlertDialog.Builder(this.activity).setTitle("修改昵称")
                        .setView(this.activity.createNicknameView())
                        .setPositiveButton("确定", activity.nicknameDialogListener)
                        .create()
                        .show();
            }
        }
    }
}
