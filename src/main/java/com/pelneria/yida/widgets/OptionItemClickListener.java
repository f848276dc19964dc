/*
 * Per-row click handler that passes its row's text to the dialog callback with the tag "item", or
 * does nothing when no callback is set.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class OptionItemClickListener implements View.OnClickListener {
    private final String item;
    final OptionListDialog dialog;

    OptionItemClickListener(OptionListDialog optionlistdialog, String s){
        dialog = optionlistdialog;
        item = s;
    }

    public void onClick(View v) {
        if (dialog.callback != null){
            dialog.callback.onOptionPicked("item", item);
        }
    }
}
