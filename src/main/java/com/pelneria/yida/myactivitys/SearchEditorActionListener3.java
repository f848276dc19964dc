/*
 * Treats the keyboard's search action, or an Enter key event, as a search submit.
 * submitSearchQuery is called only when the search input is shown and the tap is outside the
 * rapid-tap window.
 */
package com.pelneria.yida.myactivitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class SearchEditorActionListener3 implements TextView.OnEditorActionListener {
	
	final NewMaterialActivity N;
	SearchEditorActionListener3(NewMaterialActivity owner){N=owner;}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if(!ViewHelper.isRapidTap800()){
				if(N.searchInput.isShown()){
					N.submitSearchQuery();
				  }
			 }
        // The event is reported as handled even when the submit was skipped, so the editor does
        // not also run its default action.
        return true;
      }
	return false;
	}
}
