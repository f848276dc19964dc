/*
 * Mirrors every edit of the activity's nicknameEdit into the shared static mailText, and records
 * the latest text and selection.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {
    private CharSequence lastText;
    final PersionalImfActivity activity;
    private int selEnd;
    private int selStart;

    NicknameTextWatcher(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void afterTextChanged(Editable param) {
        // The selection is read from nicknameEdit after each change, so it gives the caret range
        // once the edit is applied.
        this.selStart = this.activity.nicknameEdit.getSelectionStart();
        this.selEnd = this.activity.nicknameEdit.getSelectionEnd();
    }

    @Override
    public void beforeTextChanged(CharSequence param, int arg2, int arg3, int arg4) {
    }

    @Override
    public void onTextChanged(CharSequence param, int arg2, int arg3, int arg4) {
        // mailText gets the field's whole current text on each change, not only the inserted part.
        PersionalImfActivity.mailText.setText(param);
        this.lastText = param;
    }
}
