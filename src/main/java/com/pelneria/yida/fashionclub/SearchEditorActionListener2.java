/*
 * Editor-action handler for the HomeFragment search box. A search action or the Enter key clears
 * every other filter, stores the typed word as filterTag and starts the list refresh.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

	final HomeFragment host;

	SearchEditorActionListener2(HomeFragment host) {
		this.host = host;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean stop = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (!ViewHelper.isRapidTap400()) {
				String word = host.searchEditText.getText().toString();
				if (TextUtils.isEmpty(word)) {
					word = "";
				}
				// While a load is running the search is dropped, but the action is still consumed.
				if (!host.loadingGuangjie) {
					host.searchKeyword = "";
					host.sortKey = "";
					host.filterType = "";
					host.filterBody = "";
					host.filterStyle = "";
					host.filterScene = "";
					host.filterCategory = "";
					host.filterSource = "";
					host.filterLowPrice = "";
					host.filterHighPrice = "";
					host.filterTabType = "";
					host.filterTag = word;
					host.listView.startRefreshing();
				}
			}
			// True consumes search and Enter events even when debounced or dropped; other actions
			// return false and get default handling.
			stop = true;
		}
		return stop;
	}

}
