/*
 * Keyboard action handler for the comment input. Either the IME send action or the Enter key
 * triggers sendReply, throttled by ViewHelper.isRapidTap400.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class EditorSendActionListener implements TextView.OnEditorActionListener {
    final FashClubCmmtActivity activity;

    EditorSendActionListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!ViewHelper.isRapidTap400()) {
                activity.sendReply();
            }
            // The event counts as handled even when the throttle skips the send, so a fast repeat
            // is still consumed instead of reaching the editor's default handling.
            handled = true;
        }
        return handled;
    }
}
