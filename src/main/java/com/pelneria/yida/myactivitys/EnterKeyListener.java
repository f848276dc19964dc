/*
 * Editor action listener for NewSelectActivity that submits the filter when the keyboard search
 * action or an Enter key arrives, and skips rapid repeats.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class EnterKeyListener implements TextView.OnEditorActionListener {
	final NewSelectActivity activity;

	EnterKeyListener(NewSelectActivity target) {
		this.activity = target;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		// Any other action returns false, so the editor keeps its default handling.
		if (actionId != EditorInfo.IME_ACTION_SEARCH
				&& (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER))
			return handled;
		if (!ViewHelper.isRapidTap400()) {
			activity.submitFilter();
		}
		// Reports the action as handled even when a rapid repeat was skipped.
		handled = true;
		return handled;
	}
}
