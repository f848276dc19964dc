/*
 * Click handler that starts the owning dialog's fade-out, which later dismisses it.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class OptionDialogCloseListener implements View.OnClickListener {
	final OptionListDialog dialog;

	OptionDialogCloseListener(OptionListDialog optionlistdialog) {
		dialog = optionlistdialog;
	}

	public void onClick(View v) {
		dialog.fadeOut();
	}
}
