/*
 * Copies each edit of nameInput into the static nameEcho view as the text changes, and records the
 * cursor selection after each change.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalImfNameWatcher implements TextWatcher {
    private CharSequence temp;
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    final PersionalImfActivity activity;

    PersonalImfNameWatcher(PersionalImfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The selection is read from nameInput itself, not from the Editable passed in.
        editStart = activity.nameInput.getSelectionStart();
        editEnd = activity.nameInput.getSelectionEnd();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nameEcho is reached through the class rather than the activity instance, so the text
        // goes to whatever view that static field holds at the time.
        PersionalImfActivity.nameEcho.setText(s);
        temp = s;
    }
}
