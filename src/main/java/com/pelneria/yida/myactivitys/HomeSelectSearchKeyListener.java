/*
 * Handles the keyboard for NewHomeSelectActivity's text field. An IME search action (3) or an
 * Enter key event (KEYCODE_ENTER, 66) calls confirmPrice, unless ViewHelper.isRapidTap400 reports
 * a rapid repeat.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class HomeSelectSearchKeyListener implements TextView.OnEditorActionListener {
    final NewHomeSelectActivity activity;

    HomeSelectSearchKeyListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event with a non-search action, or any other key, returns false and leaves the
        // action to default handling.
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        if (!ViewHelper.isRapidTap400()) {
            activity.confirmPrice();
        }
        // The event is consumed even when throttling skips confirmPrice.
        return true;
    }
}
