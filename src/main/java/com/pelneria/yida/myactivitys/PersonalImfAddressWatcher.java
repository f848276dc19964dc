/*
 * Copies each edit of addressInput into the static addressEcho view as the text changes, and
 * records the cursor selection after each change.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalImfAddressWatcher implements TextWatcher {
    private CharSequence temp;
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    final PersionalImfActivity activity;

    PersonalImfAddressWatcher(PersionalImfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The selection is read from addressInput itself, not from the Editable passed in.
        editStart = activity.addressInput.getSelectionStart();
        editEnd = activity.addressInput.getSelectionEnd();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // addressEcho is reached through the class rather than the activity instance, so the text
        // goes to whatever view that static field holds at the time.
        PersionalImfActivity.addressEcho.setText(s);
        temp = s;
    }
}
