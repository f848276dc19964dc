/*
 * Text watcher that runs a new search on every edit: after each change it increments currentPage
 * and calls searchItems with that page and the full text, while the two earlier hooks only log.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {
    final MaterialActivity activity;

    SearchTextWatcher(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i("msg", "afterTextChanged");
        // For example, typing two characters starting from page 0 sends page "1" and then page
        // "2".
        this.activity.currentPage = this.activity.currentPage + 1;
        this.activity.searchItems(String.valueOf(this.activity.currentPage), s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i("msg", "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("msg", "onTextChanged");
    }
}
