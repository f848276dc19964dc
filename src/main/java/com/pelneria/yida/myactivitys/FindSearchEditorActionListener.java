/*
 * Starts a search from the keyboard's Send action or an Enter key event by calling submitSearch on
 * FindSearchActivity.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

/**
 * Starts search from the keyboard Send or Enter action.
 */
class FindSearchEditorActionListener implements TextView.OnEditorActionListener {
    final FindSearchActivity activity;

    FindSearchEditorActionListener(FindSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A rapid repeat, as judged by ViewHelper.isRapidTap400, skips the search. The event
            // still returns true, so it stays consumed either way.
            if (!ViewHelper.isRapidTap400()) {
                activity.submitSearch();
            }
            return true;
        }
        return false;
    }
}
