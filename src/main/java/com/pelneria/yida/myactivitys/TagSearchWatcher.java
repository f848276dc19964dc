package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the tag lists of the tag picker by the text of its search field.
 */
class TagSearchWatcher implements TextWatcher {
    final TagSelectActivity activity;

    TagSearchWatcher(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the lists are filtered on each keystroke; a cleared field
        // passes an empty string.
        activity.filterBySearch(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
