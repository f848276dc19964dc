/*
 * Mirrors every edit of signatureEdit into the shared static mainPageText, and records the latest
 * text and selection range.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

class SignatureTextWatcher implements TextWatcher {
    private CharSequence lastText;
    final PersionalImfActivity activity;
    private int selEnd;
    private int selStart;

    SignatureTextWatcher(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void afterTextChanged(Editable param) {
        // The selection bounds are read after the change is applied, so they give the caret in the
        // updated text.
        this.selStart = this.activity.signatureEdit.getSelectionStart();
        this.selEnd = this.activity.signatureEdit.getSelectionEnd();
    }

    @Override
    public void beforeTextChanged(CharSequence param, int arg2, int arg3, int arg4) {
    }

    @Override
    public void onTextChanged(CharSequence param, int arg2, int arg3, int arg4) {
        // The whole current text is copied each time, so mainPageText matches the field after any
        // change.
        PersionalImfActivity.mainPageText.setText(param);
        this.lastText = param;
    }
}
