/*
 * Mirrors the style input onto a preview on the change-style screen: every text change copies the
 * new text into styleTextView, and after each change the watcher records the input's selection
 * range.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

class StyleTextWatcher implements TextWatcher {
    final ChangeStyleActivity activity;
    private CharSequence text;
    private int selectionEnd;
    private int selectionStart;

    StyleTextWatcher(ChangeStyleActivity paramChangeStyleActivity) {
        this.activity = paramChangeStyleActivity;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        this.selectionStart = this.activity.styleEditText.getSelectionStart();
        this.selectionEnd = this.activity.styleEditText.getSelectionEnd();
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // onTextChanged receives the whole current text, not just the changed part, so the preview
        // always matches the input.
        this.activity.styleTextView.setText(paramCharSequence);
        this.text = paramCharSequence;
    }
}
