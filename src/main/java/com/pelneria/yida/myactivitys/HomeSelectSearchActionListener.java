/*
 * Handles the keyboard for NewHomeSelectActivity's text field. An IME search action (3) or an
 * Enter key event (KEYCODE_ENTER, 66) triggers confirmPrice, unless ViewHelper.isRapidTap400
 * reports a rapid repeat.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class HomeSelectSearchActionListener implements TextView.OnEditorActionListener {
    final NewHomeSelectActivity activity;

    HomeSelectSearchActionListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the default editor handling continues.
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        if (!ViewHelper.isRapidTap400()) {
            activity.confirmPrice();
        }
        // Returns true even when the tap is throttled, so the event is still consumed.
        return true;
    }
}
