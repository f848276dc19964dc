/*
 * Mirrors the activity's edit text into its preview view as the user types: onTextChanged copies
 * the new text across, and afterTextChanged then records the edit text's selection bounds.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Simple text watcher that copies the edit text into the preview view after
 * each change.
 */
class ChangeStyleTextWatcher implements TextWatcher {

    private int selectionStart;

    private int selectionEnd;

    private CharSequence lastText;
    final ChangeStyleActivity activity;

    ChangeStyleTextWatcher(ChangeStyleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        selectionStart = activity.editText.getSelectionStart();
        selectionEnd = activity.editText.getSelectionEnd();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs on every change and copies the whole sequence, so the preview always shows the full
        // current text, not just the range given by start and count.
        activity.previewText.setText(s);
        lastText = s;
    }

}
