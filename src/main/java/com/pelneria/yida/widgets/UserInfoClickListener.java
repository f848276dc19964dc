/*
 * Passes the clicked view and its stored text to the layout's listener, if that listener is set.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
	
	final UserInfoLayout layout;
	private final String text;
	UserInfoClickListener(UserInfoLayout userinfolayout, String s){
		this.layout = userinfolayout;
		text = s;
	}
	
	public void onClick(View v) {
		if (layout.listener != null)
			layout.listener.onItemClick(v, text);
	}
}
