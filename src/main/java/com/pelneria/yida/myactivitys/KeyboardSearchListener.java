/*
 * Editor action listener for NewSelectActivity that calls submitFilter on the keyboard search
 * action or an Enter key, unless ViewHelper.isRapidTap400 reports a rapid repeat.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class KeyboardSearchListener implements TextView.OnEditorActionListener {
	final NewSelectActivity activity;

	KeyboardSearchListener(NewSelectActivity target) {
		this.activity = target;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// False is returned for every other action, so the editor's default behaviour still runs.
		boolean handled = false;
		if (actionId != EditorInfo.IME_ACTION_SEARCH
				&& (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER))
			return handled;
		if (!ViewHelper.isRapidTap400()) {
			activity.submitFilter();
		}
		// The event counts as consumed even when the throttle skipped the submit.
		handled = true;
		return handled;
	}

}
