/*
 * Click handler for the title row that sends the dialog's title to its callback with the tag
 * "title", if a callback is set.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class OptionTitleClickListener implements View.OnClickListener {
	final OptionListDialog dialog;
	
	OptionTitleClickListener(OptionListDialog listdialog){
		dialog = listdialog;
	}

	public void onClick(View v) {
		if (dialog.callback != null) {
			dialog.callback.onOptionPicked("title", dialog.title);
		}
	}
}
