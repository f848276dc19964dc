/*
 * Holds a piece of text for a confirmation dialog and passes it to the activity's
 * publishWithDialog when item 1 is chosen; every other item does nothing.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.PublishDialog;

class ConfirmDialogListener implements PublishDialog.OnPublishClickListener {
    final NewMatchDressDetailActivity activity;
    private final String text;

    ConfirmDialogListener(NewMatchDressDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onItemSelected(int itemId) {
        if (itemId == 1) {
            this.activity.publishWithDialog(this.text);
        }
    }
}
